/*
 * Forwards limited-user operations for an activity to the injected business object and adds only
 * query building of its own. Each method that takes an activity id wraps it in a LimitInfo with
 * one equality filter on acId before calling the LimitInfo variant. Listing, counting and bulk
 * deletion by activity therefore share that filter. The three count methods fulfil the shared
 * activity-user interface, so callers can count limited, blacklist or target users the same way.
 */
package com.melrolix.marketplat.base.actuser.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.actuser.model.bpo.YxActivityUserLimitedBPO;
import com.melrolix.marketplat.base.dto.TYxActivityUserLimitedDTO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class YxActivityUserLimitedFacade implements YxActivityUserFacade {
	
	/**
	 * Injected through the setter; every method dereferences it, so it must be set before any
	 * call.
	 */
	private YxActivityUserLimitedBPO myYxActivityUserLimitedBPO;

	public void save(TYxActivityUserLimitedDTO dto) throws AppException {
		myYxActivityUserLimitedBPO.saveTX(dto);
	}

	public void update(TYxActivityUserLimitedDTO dto) throws AppException {
		myYxActivityUserLimitedBPO.updateTX(dto);
	}
	
	public void saveOrUpdate(TYxActivityUserLimitedDTO dto) throws AppException {
		myYxActivityUserLimitedBPO.saveOrUpdateTX(dto);
	}
	
	public void delete(String ids) throws AppException {
		myYxActivityUserLimitedBPO.deleteTX(ids);
	}
	
	public void delete(List<TYxActivityUserLimitedDTO> list) throws AppException {
		myYxActivityUserLimitedBPO.deleteTX(list);
	}
	
	/**
	 * Deletion is done in two steps: the activity's rows are loaded with a fresh LimitInfo, and
	 * that loaded list is then passed to the delete.
	 */
	public void deleteAllAcUsers(String acId) throws AppException {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId", acId));
		myYxActivityUserLimitedBPO.deleteTX(this.list(limit));
	}
	
	public TYxActivityUserLimitedDTO get(String id) throws AppException {
		return myYxActivityUserLimitedBPO.get(id);
	}
	
	public List list(LimitInfo limit) throws AppException {
		return myYxActivityUserLimitedBPO.list(limit);
	}
	
	public List list(String acId) throws AppException {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId", acId));
		return myYxActivityUserLimitedBPO.list(limit);
	}

	@Override
	public int listSize(LimitInfo limit) throws AppException {
		return myYxActivityUserLimitedBPO.listSize(limit);
	}

	@Override
	public int listSize(String acId) throws AppException {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId", acId));
		return myYxActivityUserLimitedBPO.listSize(limit);
	}

	/**
	 * Each key becomes an equality filter on the property of that name, compared with the value's
	 * toString. A null value throws NullPointerException, and an empty map adds no filter.
	 */
	@Override
	public int listSize(Map queryMap) throws AppException {
		LimitInfo limit = new LimitInfo();
		
		Iterator it = queryMap.keySet().iterator();
		while(it.hasNext()) {
			String key = (String) it.next().toString();
			limit.addFilterProperty(HqlProperty.getEq(key, queryMap.get(key).toString()));
		}
		
		return myYxActivityUserLimitedBPO.listSize(limit);
	}

	public List listByIds(String ids) throws AppException {
		return myYxActivityUserLimitedBPO.listByIds(ids);
	}

	
	/**
	 * Unlike the other writes, this declares no AppException, so the batch save here can fail only
	 * with unchecked exceptions.
	 */
	public void batchSave(List<TYxActivityUserLimitedDTO> dtos){
		myYxActivityUserLimitedBPO.batchSave(dtos);
	}
	/**
	 * @return the myYxActivityUserLimitedBPO
	 */
	public YxActivityUserLimitedBPO getMyYxActivityUserLimitedBPO() {
		return myYxActivityUserLimitedBPO;
	}

	/**
	 * @param myYxActivityUserLimitedBPO the myYxActivityUserLimitedBPO to set
	 */
	public void setMyYxActivityUserLimitedBPO(
			YxActivityUserLimitedBPO myYxActivityUserLimitedBPO) {
		this.myYxActivityUserLimitedBPO = myYxActivityUserLimitedBPO;
	}

}
