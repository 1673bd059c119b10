/*
 * Forwards target-user operations for an activity to the injected business object. Methods that
 * take an activity id build a LimitInfo with one equality filter on acId and reuse the LimitInfo
 * variants, so lookup, counting and bulk deletion by activity share that filter. The count methods
 * fulfil the shared activity-user interface. listSizeParseNull writes its own HQL condition, in
 * which fields other than acId may also be null, and listSizeByAcId asks the business object for a
 * separate per-activity count.
 */
package com.melrolix.marketplat.base.actuser.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.actuser.model.bpo.YxActivityUserTargetBPO;
import com.melrolix.marketplat.base.dto.TYxActivityUserTargetDTO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class YxActivityUserTargetFacade implements YxActivityUserFacade {
	
	/**
	 * Injected through the setter; every method dereferences it, so it must be set before any
	 * call.
	 */
	private YxActivityUserTargetBPO myYxActivityUserTargetBPO;

	public void save(TYxActivityUserTargetDTO dto) throws AppException {
		myYxActivityUserTargetBPO.saveTX(dto);
	}

	public void update(TYxActivityUserTargetDTO dto) throws AppException {
		myYxActivityUserTargetBPO.updateTX(dto);
	}
	
	public void saveOrUpdate(TYxActivityUserTargetDTO dto) throws AppException {
		myYxActivityUserTargetBPO.saveOrUpdateTX(dto);
	}
	
	public void delete(String ids) throws AppException {
		myYxActivityUserTargetBPO.deleteTX(ids);
	}
	
	public void delete(List<TYxActivityUserTargetDTO> list) throws AppException {
		myYxActivityUserTargetBPO.deleteTX(list);
	}
	
	/**
	 * Deletion is done in two steps: the activity's rows are loaded with a fresh LimitInfo, and
	 * that loaded list is then passed to the delete.
	 */
	public void deleteAllAcUsers(String acId) throws AppException {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId", acId));
		myYxActivityUserTargetBPO.deleteTX(this.list(limit));
	}
	
	public TYxActivityUserTargetDTO get(String id) throws AppException {
		return myYxActivityUserTargetBPO.get(id);
	}
	
	public List list(LimitInfo limit) throws AppException {
		return myYxActivityUserTargetBPO.list(limit);
	}
	
	public List list(String acId) throws AppException {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId", acId));
		return myYxActivityUserTargetBPO.list(limit);
	}

	@Override
	public int listSize(LimitInfo limit) throws AppException {
		return myYxActivityUserTargetBPO.listSize(limit);
	}

	@Override
	public int listSize(String acId) throws AppException {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId", acId));
		return myYxActivityUserTargetBPO.listSize(limit);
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
		
		return myYxActivityUserTargetBPO.listSize(limit);
	}
	
	/**
	 * Keys serve both as Z.property and as parameter names, with the map supplying the values, so
	 * each key must be a property of the DTO. acId must match exactly, while any other key also
	 * matches rows where that field is null. Each piece carries leading and trailing spaces.
	 * Example: {acId=A, k=v} adds " and Z.acId = :acId " and " and (Z.k = :k or Z.k is null ) ".
	 */
	public int listSizeParseNull(Map queryMap) throws AppException {
		StringBuffer sqlParam = new StringBuffer();
		Iterator it = queryMap.keySet().iterator();
		while(it.hasNext()) {
			String key = (String) it.next().toString();
			
			if(key.trim().equals("acId")) {
				sqlParam.append(" and Z."+key+" = :"+key+" ");
			}else {
				sqlParam.append(" and (Z."+key+" = :"+key+" or Z."+key+" is null ) ");
			}
		}
		return myYxActivityUserTargetBPO.listSize(sqlParam.toString(), queryMap);
	}

	public List listByIds(String ids) throws AppException {
		return myYxActivityUserTargetBPO.listByIds(ids);
	}
	
	/**
	 * @return the myYxActivityUserTargetBPO
	 */
	public YxActivityUserTargetBPO getMyYxActivityUserTargetBPO() {
		return myYxActivityUserTargetBPO;
	}

	/**
	 * @param myYxActivityUserTargetBPO the myYxActivityUserTargetBPO to set
	 */
	public void setMyYxActivityUserTargetBPO(
			YxActivityUserTargetBPO myYxActivityUserTargetBPO) {
		this.myYxActivityUserTargetBPO = myYxActivityUserTargetBPO;
	}
	/**
	 * Unlike listSize(String), this does not build a LimitInfo filter; it calls a separate count
	 * method on the business object.
	 */
	public int listSizeByAcId(String acId){
		return myYxActivityUserTargetBPO.listSizeByAcId(acId);
	}
	public void batchSave(List<TYxActivityUserTargetDTO> dtos){
		myYxActivityUserTargetBPO.batchSave(dtos);
	}

}
