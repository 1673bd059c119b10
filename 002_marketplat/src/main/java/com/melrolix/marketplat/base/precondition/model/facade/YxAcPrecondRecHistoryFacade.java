/*
 * Forwards save, update, saveOrUpdate, delete and lookup calls for TYxAcPrecondRecHistoryDTO
 * records to the injected business object and returns its results unchanged. Nothing is cached,
 * validated or combined here, so every rule on ids, filters and failures lives in the business
 * object. The setter must run before any other call, or the forwarding throws
 * NullPointerException.
 */
package com.melrolix.marketplat.base.precondition.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondRecHistoryDTO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxAcPrecondRecHistoryBPO;

import java.util.List;

public class YxAcPrecondRecHistoryFacade {
	
	private YxAcPrecondRecHistoryBPO myYxAcPrecondRecHistoryBPO;

	public void save(TYxAcPrecondRecHistoryDTO dto) throws AppException{
		myYxAcPrecondRecHistoryBPO.saveTX(dto);
	}

	public void update(TYxAcPrecondRecHistoryDTO dto) throws AppException{
		myYxAcPrecondRecHistoryBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxAcPrecondRecHistoryDTO dto) throws AppException{
		myYxAcPrecondRecHistoryBPO.saveOrUpdateTX(dto);
	}

	/**
	 * The id string goes to deleteTX as is, so the separator format it accepts is the business
	 * object's rule.
	 */
	public void delete(String ids) throws AppException{
		myYxAcPrecondRecHistoryBPO.deleteTX(ids);
	}

	public TYxAcPrecondRecHistoryDTO get(String id) throws AppException{
		return myYxAcPrecondRecHistoryBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException{
		return myYxAcPrecondRecHistoryBPO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException{
		return myYxAcPrecondRecHistoryBPO.listByIds(ids);
	}
	
	public YxAcPrecondRecHistoryBPO getMyYxAcPrecondRecHistoryBPO() {
		return myYxAcPrecondRecHistoryBPO;
	}
	public void setMyYxAcPrecondRecHistoryBPO(
			YxAcPrecondRecHistoryBPO myYxAcPrecondRecHistoryBPO) {
		this.myYxAcPrecondRecHistoryBPO = myYxAcPrecondRecHistoryBPO;
	}

}
