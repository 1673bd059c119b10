/*
 * Forwards each activity-product operation to a single RemitProductBPO: listing by activity, stock
 * changes, remit state, and create, read, update and delete on TYxAcProductDTO. It adds no checks
 * or conversion of its own. Write methods call the BPO's TX-suffixed counterparts, while reads
 * call same-named methods, and any exception from the BPO propagates unchanged.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcProductDTO;
import com.melrolix.marketplat.base.dto.YxActivityProduct;
import com.melrolix.marketplat.groupon.intfself.imp.model.bpo.RemitProductBPO;

import java.util.List;

public class RemitProductFacade
{
	/**
	 * Injected through setmyRemitProductBPO and null until then, so every delegating method would
	 * throw NullPointerException if called first.
	 */
	private RemitProductBPO myRemitProductBPO;

	public List<YxActivityProduct> getAcProductList(String acId, String acType) throws AppException {
		return myRemitProductBPO.getAcProductList(acId, acType);
	}
	
	public void addStock(String pid ,YxActivityProduct dto) throws AppException {
		myRemitProductBPO.addStockTX(pid,dto);
	}
	public void updateRemitState(String pid,String remitState) throws AppException {
		myRemitProductBPO.updateRemitStateTX(pid,remitState);
	}

	/**
	 * Unlike the other methods, this one declares the broader Exception, so callers must handle
	 * checked exceptions beyond AppException.
	 */
	public void handleProductStockByKey(YxActivityProduct dto) throws Exception {
		myRemitProductBPO.handleProductStockByKeyTX(dto);
	}

	public void save(TYxAcProductDTO dto) throws AppException
	{
		myRemitProductBPO.saveTX(dto);
	}
	public void update(TYxAcProductDTO dto) throws AppException {
		myRemitProductBPO.updateTX(dto);
	}
	public void saveOrUpdate(TYxAcProductDTO dto) throws AppException {
		myRemitProductBPO.saveOrUpdateTX(dto);
	}
	/**
	 * ids is one String passed as-is, and any parsing of it is left to the BPO.
	 */
	public void delete(String ids) throws AppException {
		myRemitProductBPO.deleteTX(ids);
	}
	
	public TYxAcProductDTO get(String id) throws AppException {
		return myRemitProductBPO.get(id);
	}

	/**
	 * Returns a raw List whose element type is set by the BPO; limit is passed through for the BPO
	 * to apply.
	 */
	public List list(LimitInfo limit) throws AppException
	{
		return myRemitProductBPO.list(limit);
	}

	public List listByIds(String ids) throws AppException
	{
		return myRemitProductBPO.listByIds(ids);
	}
	public RemitProductBPO getmyRemitProductBPO(){
		return this.myRemitProductBPO;
	}
	public void setmyRemitProductBPO(RemitProductBPO bpo){
		this.myRemitProductBPO = bpo;
	}
}
