/*
 * Passes each call straight to RemitProductBPO. Writes go to its TX-suffixed methods, while reads
 * call get, list, listByIds and getAcProductList directly. The BPO must be injected through
 * setmyRemitProductBPO before any call.
 */
package com.melrolix.marketplat.subject.intfself.imp.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcProductDTO;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.subject.intfself.imp.model.bpo.RemitProductBPO;

import java.util.List;

public class RemitProductFacade{
	
	/**
	 * Null until the setter runs; every method dereferences it.
	 */
	private RemitProductBPO myRemitProductBPO;

	/**
	 * 
	 * @remark 获取活动产品
	 */
	public List<YxActivityProduct> getAcProductList(String acId,String acType) throws AppException{		
		return myRemitProductBPO.getAcProductList(acId,acType);
	}

	/**
	 *@remark 添加库存
	 */
	public void addStock(String pid, YxActivityProduct dto)throws AppException {
		// Hands over the whole product rather than a stock list, so the BPO chooses which stock
		// lines to store.
		myRemitProductBPO.addStockTX(pid, dto);
	}

	/**
	 *@remark 更新划拨状态
	 */
	public void updateRemitState(String pid, String remitState)throws AppException {
		myRemitProductBPO.updateRemitStateTX(pid, remitState);
	}



	/**
	 *@remark 获取产品信息并进行划拨操作
	 */
	public void handleProductStockByKey(YxActivityProduct dto)throws Exception {
		// The only method here declaring plain Exception rather than AppException.
		myRemitProductBPO.handleProductStockByKeyTX(dto);
	}

	/**
	 * @remark 保存
	 */
	public void save(TYxAcProductDTO dto) throws AppException{
		myRemitProductBPO.saveTX(dto);
	}

	/**
	 * @remark 更新
	 */
	public void update(TYxAcProductDTO dto) throws AppException{
		myRemitProductBPO.updateTX(dto);
	}
	

	/**
	 * @remark 保存或更新
	 */
	public void saveOrUpdate(TYxAcProductDTO dto)throws AppException {
		myRemitProductBPO.saveOrUpdateTX(dto);
	}

	/**
	 * 删除	
	 * @param ids
	 * @throws AppException
	 */
	public void delete(String ids) throws AppException {
		// Takes the raw id string and passes it through unparsed.
		myRemitProductBPO.deleteTX(ids);
	}
	

	/**
	 * @remark 通过实体类主键找到实体对象
	 */
	public TYxAcProductDTO get(String id)throws AppException {
		return myRemitProductBPO.get(id);
	}
	

	/**
	 * @remark 根据条件查询活动商品列表
	 */
	public List list(LimitInfo limit)throws AppException {
		return myRemitProductBPO.list(limit);
	}

	/**
	 * @remark 根据主键集合查找活动商品
	 */
	public List listByIds(String ids)throws AppException {
		// The ids string is passed as is; the DAO's parser accepts commas and optional single
		// quotes.
		return myRemitProductBPO.listByIds(ids);
	}

	/**
	 *@remark 获取
	 */
	public RemitProductBPO getmyRemitProductBPO() {
		return myRemitProductBPO;
	}
	
	/**
	 *@remark 设置
	 */
	public void setmyRemitProductBPO(RemitProductBPO myRemitProductBPO) {
		this.myRemitProductBPO = myRemitProductBPO;
	}



}
