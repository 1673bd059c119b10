/*
 * Passes condition group create, update, delete and lookup calls straight through to the injected
 * group business object. It adds one helper that deletes every group tied to a given acId by
 * listing the groups first. The business object must be injected through the setter before any
 * other method runs, or each call throws NullPointerException.
 */
package com.melrolix.marketplat.base.precondition.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcConditionGroupDTO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxAcConditionGroupBPO;

import java.util.List;

public class YxAcConditionGroupFacade {
	
	private YxAcConditionGroupBPO myYxAcConditionGroupBPO;
	
	public void save(TYxAcConditionGroupDTO dto) throws AppException{
		myYxAcConditionGroupBPO.saveTX(dto);
	}

	public void update(TYxAcConditionGroupDTO dto) throws AppException{
		myYxAcConditionGroupBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxAcConditionGroupDTO dto) throws AppException{
		myYxAcConditionGroupBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException{
		myYxAcConditionGroupBPO.deleteTX(ids);
	}
	
	/**
	 * Builds an equality filter on acId and reuses list to fetch the matching groups. It then
	 * hands that list, not an id string, to the deleteTX overload, so the deletion covers only
	 * what the query returns at that moment.
	 */
	public void deleteAllAcGroups(String acId) throws AppException{
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId", acId));
		myYxAcConditionGroupBPO.deleteTX(this.list(limit));
	}

	public TYxAcConditionGroupDTO get(String id) throws AppException{
		return myYxAcConditionGroupBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException{
		return myYxAcConditionGroupBPO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException{
		return myYxAcConditionGroupBPO.listByIds(ids);
	}
	
	public YxAcConditionGroupBPO getMyYxAcConditionGroupBPO() {
		return myYxAcConditionGroupBPO;
	}
	public void setMyYxAcConditionGroupBPO(
			YxAcConditionGroupBPO myYxAcConditionGroupBPO) {
		this.myYxAcConditionGroupBPO = myYxAcConditionGroupBPO;
	}

}
