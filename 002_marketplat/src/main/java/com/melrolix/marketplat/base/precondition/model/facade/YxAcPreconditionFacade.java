/*
 * Forwards precondition create, update, delete and query calls to the injected business object. It
 * adds a bulk delete of every precondition whose group carries a given acId. The setter must run
 * before any other call.
 */
package com.melrolix.marketplat.base.precondition.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPreconditionDTO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxAcPreconditionBPO;

import java.util.List;

public class YxAcPreconditionFacade {
	
	private YxAcPreconditionBPO myYxAcPreconditionBPO;

	public void save(TYxAcPreconditionDTO dto) throws AppException{
		myYxAcPreconditionBPO.saveTX(dto);
	}

	public void update(TYxAcPreconditionDTO dto) throws AppException{
		myYxAcPreconditionBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxAcPreconditionDTO dto) throws AppException{
		myYxAcPreconditionBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException{
		myYxAcPreconditionBPO.deleteTX(ids);
	}
	
	/**
	 * Filters on the nested path group.acId rather than a direct property, so the match goes
	 * through each precondition's group. The list returned by list is passed whole to the deleteTX
	 * overload that takes a list.
	 */
	public void deleteAllAcConditions(String acId) throws AppException{
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("group.acId", acId));
		myYxAcPreconditionBPO.deleteTX(this.list(limit));
	}

	public TYxAcPreconditionDTO get(String id) throws AppException{
		return myYxAcPreconditionBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException{
		return myYxAcPreconditionBPO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException{
		return myYxAcPreconditionBPO.listByIds(ids);
	}
	
	public YxAcPreconditionBPO getMyYxAcPreconditionBPO() {
		return myYxAcPreconditionBPO;
	}
	public void setMyYxAcPreconditionBPO(
			YxAcPreconditionBPO myYxAcPreconditionBPO) {
		this.myYxAcPreconditionBPO = myYxAcPreconditionBPO;
	}

}
