/*
 * Delegates create, update, delete and query calls for YxAcPrecondOpptype records to the injected
 * business object without adding logic. Each method forwards its argument unchanged and returns
 * the business object's result. Behavior on missing ids, empty lists or failures is therefore
 * whatever that object does, surfacing as AppException where it throws one. The setter must run
 * before any other method.
 */
package com.melrolix.marketplat.base.precondition.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOpptypeDTO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxAcPrecondOpptypeBPO;

import java.util.List;

public class YxAcPrecondOpptypeFacade {
	
	private YxAcPrecondOpptypeBPO myYxAcPrecondOpptypeBPO;

	public void save(TYxAcPrecondOpptypeDTO dto) throws AppException{
		myYxAcPrecondOpptypeBPO.saveTX(dto);
	}

	public void update(TYxAcPrecondOpptypeDTO dto) throws AppException{
		myYxAcPrecondOpptypeBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxAcPrecondOpptypeDTO dto) throws AppException{
		myYxAcPrecondOpptypeBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException{
		myYxAcPrecondOpptypeBPO.deleteTX(ids);
	}

	public TYxAcPrecondOpptypeDTO get(String id) throws AppException{
		return myYxAcPrecondOpptypeBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException{
		return myYxAcPrecondOpptypeBPO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException{
		return myYxAcPrecondOpptypeBPO.listByIds(ids);
	}
	
	public YxAcPrecondOpptypeBPO getMyYxAcPrecondOpptypeBPO() {
		return myYxAcPrecondOpptypeBPO;
	}
	public void setMyYxAcPrecondOpptypeBPO(
			YxAcPrecondOpptypeBPO myYxAcPrecondOpptypeBPO) {
		this.myYxAcPrecondOpptypeBPO = myYxAcPrecondOpptypeBPO;
	}

}
