/*
 * Forwards create, update, delete and query calls for opp records to the injected business object
 * and adds a read path that prefers a shared cache. listFrCache reads one map from the application
 * cache under a fixed key and filters its values by acId. It falls back to a database query only
 * when that map is absent or empty. The business object must be set through the setter before use.
 */
package com.melrolix.marketplat.base.precondition.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOppDTO;
import com.melrolix.marketplat.base.precondition.model.bpo.YxAcPrecondOppBPO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class YxAcPrecondOppFacade {
	
	private YxAcPrecondOppBPO myYxAcPrecondOppBPO;

	public void save(TYxAcPrecondOppDTO dto) throws AppException{
		myYxAcPrecondOppBPO.saveTX(dto);
	}

	public void update(TYxAcPrecondOppDTO dto) throws AppException{
		myYxAcPrecondOppBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxAcPrecondOppDTO dto) throws AppException{
		myYxAcPrecondOppBPO.saveOrUpdateTX(dto);
	}

	/**
	 * This two-argument variant passes productIds alongside the DTO, so the business object
	 * handles both in one saveOrUpdateTX call.
	 */
	public void saveOrUpdate(TYxAcPrecondOppDTO dto, String productIds) throws AppException{
		myYxAcPrecondOppBPO.saveOrUpdateTX(dto, productIds);
	}

	public void delete(String ids) throws AppException{
		myYxAcPrecondOppBPO.deleteTX(ids);
	}

	public TYxAcPrecondOppDTO get(String id) throws AppException{
		return myYxAcPrecondOppBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException{
		return myYxAcPrecondOppBPO.list(limit);
	}
	
	public List listMap(LimitInfo limit) throws AppException{
		return myYxAcPrecondOppBPO.listMap(limit);
	}
	
	/**
	 * Returns null, not an empty list, when acId is null or empty, so callers must check for null
	 * before iterating.
	 */
	public List listFrCache(String acId)throws AppException{
		if(acId == null || "".equals(acId)){
			return null;
		}
		List<TYxAcPrecondOppDTO> _list = null;
		Object obj = CacheFactory.getCache().get(CacheFactory.CACHE_AC_PREC_OPP);
		@SuppressWarnings("unchecked")
		Map<String, TYxAcPrecondOppDTO> acPrecOppMap = (Map<String, TYxAcPrecondOppDTO>)obj;
		// Only a missing or empty cache map triggers the query path. A populated map that holds no
		// entry for this acId yields an empty list without touching the database.
		if(acPrecOppMap == null || acPrecOppMap.isEmpty()){
			LimitInfo limit = new LimitInfo();
			limit.addFilterProperty(HqlProperty.getEq("acId", acId));
			_list = myYxAcPrecondOppBPO.list(limit);
		}else{
			_list = new ArrayList();
			Set<Entry<String, TYxAcPrecondOppDTO>> _set = acPrecOppMap.entrySet();
			for(Entry<String, TYxAcPrecondOppDTO> _entry : _set){
				// The records are matched by their own acId, whatever their key.
				if(_entry.getValue() != null && acId.equals(_entry.getValue().getAcId())){
					_list.add(_entry.getValue());
				}
			}
		}
		
		return _list;
	}
	
	public List listByIds(String ids) throws AppException{
		return myYxAcPrecondOppBPO.listByIds(ids);
	}
	
	public YxAcPrecondOppBPO getMyYxAcPrecondOppBPO() {
		return myYxAcPrecondOppBPO;
	}
	public void setMyYxAcPrecondOppBPO(YxAcPrecondOppBPO myYxAcPrecondOppBPO) {
		this.myYxAcPrecondOppBPO = myYxAcPrecondOppBPO;
	}


}
