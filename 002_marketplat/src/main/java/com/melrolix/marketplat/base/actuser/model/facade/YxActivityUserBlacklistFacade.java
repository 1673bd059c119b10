/*
 * Passes blacklist-user operations for an activity to the injected business object, which does the
 * actual work. Methods that take an activity id build a LimitInfo with one equality filter on acId
 * and then call the LimitInfo variant, so lookup, counting and bulk deletion by activity all use
 * the same filter. The three count methods fulfil the shared activity-user interface.
 * listSizeParseNull builds its own HQL condition instead, letting fields other than acId match
 * either the given value or null.
 */
package com.melrolix.marketplat.base.actuser.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.actuser.model.bpo.YxActivityUserBlacklistBPO;
import com.melrolix.marketplat.base.dto.TYxActivityUserBlacklistDTO;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class YxActivityUserBlacklistFacade implements YxActivityUserFacade {
	
	/**
	 * Injected through the setter; every method dereferences it, so it must be set before any
	 * call.
	 */
	private YxActivityUserBlacklistBPO myYxActivityUserBlacklistBPO;

	public void save(TYxActivityUserBlacklistDTO dto) throws AppException {
		myYxActivityUserBlacklistBPO.saveTX(dto);
	}
	
	public void batchSave(List<TYxActivityUserBlacklistDTO> dtos) throws AppException {
		myYxActivityUserBlacklistBPO.batchSave(dtos);
	}
	
	public void deleteByAcId(String acId) throws AppException{
		myYxActivityUserBlacklistBPO.deleteByAcIdTX(acId);
	}
	public void update(TYxActivityUserBlacklistDTO dto) throws AppException {
		myYxActivityUserBlacklistBPO.updateTX(dto);
	}
	
	public void saveOrUpdate(TYxActivityUserBlacklistDTO dto) throws AppException {
		myYxActivityUserBlacklistBPO.saveOrUpdateTX(dto);
	}
	
	public void delete(String ids) throws AppException {
		myYxActivityUserBlacklistBPO.deleteTX(ids);
	}
	
	public void delete(List<TYxActivityUserBlacklistDTO> list) throws AppException {
		myYxActivityUserBlacklistBPO.deleteTX(list);
	}
	
	/**
	 * Deletion is done in two steps: the activity's rows are loaded with a fresh LimitInfo, and
	 * that loaded list is then passed to the delete.
	 */
	public void deleteAllAcUsers(String acId) throws AppException {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId", acId));
		myYxActivityUserBlacklistBPO.deleteTX(this.list(limit));
	}
	
	public TYxActivityUserBlacklistDTO get(String id) throws AppException {
		return myYxActivityUserBlacklistBPO.get(id);
	}
	
	public List list(LimitInfo limit) throws AppException {
		return myYxActivityUserBlacklistBPO.list(limit);
	}
	
	public List list(String acId) throws AppException {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId", acId));
		return myYxActivityUserBlacklistBPO.list(limit);
	}

	@Override
	public int listSize(LimitInfo limit) throws AppException {
		return myYxActivityUserBlacklistBPO.listSize(limit);
	}

	@Override
	public int listSize(String acId) throws AppException {
		LimitInfo limit = new LimitInfo();
		limit.addFilterProperty(HqlProperty.getEq("acId", acId));
		return myYxActivityUserBlacklistBPO.listSize(limit);
	}
	
	public int listSizeByAcId(String acId){
		return myYxActivityUserBlacklistBPO.listSizeByAcId(acId);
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
		
		return myYxActivityUserBlacklistBPO.listSize(limit);
	}
	
	/**
	 * Keys serve both as Z.property and as parameter names, with the map supplying the values, so
	 * each key must be a property of the DTO. acId must match exactly, while any other key also
	 * matches rows where that field is null. Example: {acId=A, k=v} adds "and Z.acId = :acId " and
	 * "and (Z.k = :k or Z.k is null )".
	 */
	public int listSizeParseNull(Map queryMap) throws AppException {
		StringBuffer sqlParam = new StringBuffer();
		Iterator it = queryMap.keySet().iterator();
		while(it.hasNext()) {
			String key = (String) it.next().toString();
			
			if(key.trim().equals("acId")) {
				sqlParam.append("and Z."+key+" = :"+key+" ");
			}else {
				sqlParam.append("and (Z."+key+" = :"+key+" or Z."+key+" is null )");
			}
		}
		return myYxActivityUserBlacklistBPO.listSize(sqlParam.toString(), queryMap);
	}
	
	public List listByIds(String ids) throws AppException {
		return myYxActivityUserBlacklistBPO.listByIds(ids);
	}
	
	/**
	 * @return the myYxActivityUserBlacklistBPO
	 */
	public YxActivityUserBlacklistBPO getMyYxActivityUserBlacklistBPO() {
		return myYxActivityUserBlacklistBPO;
	}

	/**
	 * @param myYxActivityUserBlacklistBPO the myYxActivityUserBlacklistBPO to set
	 */
	public void setMyYxActivityUserBlacklistBPO(
			YxActivityUserBlacklistBPO myYxActivityUserBlacklistBPO) {
		this.myYxActivityUserBlacklistBPO = myYxActivityUserBlacklistBPO;
	}

}
