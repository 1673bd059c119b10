/*
 * Exposes the configuration operations for activity admission preconditions by passing each call
 * straight to the business object injected through the setter, so that setter must run before any
 * other method. Besides plain delegation, it builds a default sort for listing and checks whether
 * configs can be deleted. That check counts configs whose "father" is one of the given ids and
 * allows deletion only when the count is zero.
 */
package com.melrolix.marketplat.base.precondition.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxPreconditionConfigBPO;

import java.util.List;

/**
 * 活动准入条件扩展配置Facade层
 */

public class YxPreconditionConfigFacade {

	
	/**
	 * Every method dereferences this without a null check, so calling anything before
	 * setMyYxPreconditionConfigBPO throws NullPointerException.
	 */
	private YxPreconditionConfigBPO myYxPreconditionConfigBPO;

	/**
	 * 保存信息
	 * 
	 */
	public void save(TYxPreconditionConfigDTO dto) throws AppException {
	    myYxPreconditionConfigBPO.saveTX(dto);
    }

	/**
	 * 更新信息
	 * 
	 */
	public void update(TYxPreconditionConfigDTO dto) throws AppException {
	    myYxPreconditionConfigBPO.updateTX(dto);       
    }

	/**
	 * 保存或更新信息
	 * 
	 */
	public void saveOrUpdate(TYxPreconditionConfigDTO dto)
			throws AppException {
		myYxPreconditionConfigBPO.saveOrUpdateTX(dto);
	}

	/**
	 * 批量删除信息
	 * 
	 */
	public void delete(String ids) throws AppException {
		myYxPreconditionConfigBPO.deleteTX(ids);
	}

	/**
	 * 根据id获取信息
	 * 
	 */
	public TYxPreconditionConfigDTO get(String id) throws AppException {
		return myYxPreconditionConfigBPO.get(id);
	}

	/**
	 * 查询所有信息
	 * 
	 */
	public List list(LimitInfo limit) throws AppException {
		return myYxPreconditionConfigBPO.list(limit);
	}
	
	/**
	 * 按序号排序查询所有信息
	 * 
	 */
	public List listAllWithOrder() throws AppException {
		LimitInfo limit = new LimitInfo();
		// Z.id breaks ties between rows with the same serialnum, so the order is stable. No filter
		// is added, so only the LimitInfo defaults limit the result.
		limit.setSortProperty("serialnum,Z.id");
		limit.setSortType("asc");
		return myYxPreconditionConfigBPO.list(limit);
	}

	/**
	 * 根据id列表查询所有信息
	 * 
	 */
	public List listByIds(String ids) throws AppException{
		return myYxPreconditionConfigBPO.listByIds(ids);
	}
	
	/**
	 * 判断id列表中的配置是否可删除（没有以其为父条件的配置时可删除）
	 * 
	 */
	public boolean isDelete(String ids) {
		// Expects comma-separated ids; "a,b" yields two probe DTOs. An empty string still yields
		// one empty id, and null ids throws NullPointerException.
		String[] _ids = ids.split(",");
		LimitInfo limit = new LimitInfo();
		Object[] _objs = new Object[_ids.length];
		for (int i = 0, len = _ids.length; i < len; i++){
			TYxPreconditionConfigDTO cfg = new TYxPreconditionConfigDTO();
			cfg.setId(_ids[i]);
			_objs[i] = cfg;
		}
		// Each id is wrapped in a DTO with only its id set, so the IN filter compares the father
		// reference against these configs.
		limit.addFilterProperty(HqlProperty.getIn("father", _objs));
		// Any child config, even one, blocks deletion of the whole batch.
		if(getCount(limit) > 0){
			return false;
		}else{
			return true;
		}
	}

	public int getCount(LimitInfo limit) {
		return myYxPreconditionConfigBPO.getCount(limit);
	}
	
	
	/**
	 * 方法说明<br>
	 * 根据活动类型ID 获取扩展准入条件
	 * @param acType
	 * @return	
	 */
	public List getPreConditionByAcType(String acType) {
		return myYxPreconditionConfigBPO.getPreConditionByAcType(acType);
	}

	public YxPreconditionConfigBPO getMyYxPreconditionConfigBPO() {
		return myYxPreconditionConfigBPO;
	}

	public void setMyYxPreconditionConfigBPO(
			YxPreconditionConfigBPO myYxPreconditionConfigBPO) {
		this.myYxPreconditionConfigBPO = myYxPreconditionConfigBPO;
	}
	
}
