/*
 * Gives callers one entry point for area records of extended properties. Save, update, delete, get
 * and list calls pass straight to the area BPO, while isDelete asks the config BPO how many config
 * records point at the given areas. Both BPOs arrive through the setters and must be set before
 * the methods that use them run.
 */
package com.melrolix.marketplat.base.extprop.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropAreaDTO;
import com.melrolix.marketplat.base.extprop.model.bpo.YxAcExtpropAreaBPO;
import com.melrolix.marketplat.base.extprop.model.bpo.YxExtpropConfigBPO;

import java.util.List;

public class YxAcExtpropAreaFacade {
	private YxAcExtpropAreaBPO myYxAcExtpropAreaBPO;
	/**
	 * Only getExtpropCfgCount, and through it isDelete, use this BPO.
	 */
	private YxExtpropConfigBPO myYxExtpropConfigBPO;

	public void save(TYxAcExtpropAreaDTO dto) throws AppException {
		myYxAcExtpropAreaBPO.saveTX(dto);
	}

	public void update(TYxAcExtpropAreaDTO dto) throws AppException {
		myYxAcExtpropAreaBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxAcExtpropAreaDTO dto) throws AppException {
		myYxAcExtpropAreaBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException {
		myYxAcExtpropAreaBPO.deleteTX(ids);
	}

	public TYxAcExtpropAreaDTO get(String id) throws AppException {
		return myYxAcExtpropAreaBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxAcExtpropAreaBPO.list(limit);
	}
	public List listByIds(String ids) throws AppException {
		return myYxAcExtpropAreaBPO.listByIds(ids);
	}
	public YxAcExtpropAreaBPO getMyYxAcExtpropAreaBPO() {
		return myYxAcExtpropAreaBPO;
	}

	public void setMyYxAcExtpropAreaBPO(YxAcExtpropAreaBPO myYxAcExtpropAreaBPO) {
		this.myYxAcExtpropAreaBPO = myYxAcExtpropAreaBPO;
	}

	public boolean isDelete(String ids) throws AppException {
		LimitInfo limit=new LimitInfo();
		// ids is split on commas into an IN filter on areaId, so "a1,a2" matches config rows whose
		// areaId is a1 or a2. Any match makes the count positive and the result false, and only a
		// count of zero allows deletion.
		limit.addFilterProperty(HqlProperty.getIn("areaId", ids.split(",")));
		if(getExtpropCfgCount(limit)>0)
			return false;
		else
		   return true;  
	}
	 public int getExtpropCfgCount(LimitInfo limit){
		 return myYxExtpropConfigBPO.getCount(limit);
	 }
	public YxExtpropConfigBPO getMyYxExtpropConfigBPO() {
		return myYxExtpropConfigBPO;
	}

	public void setMyYxExtpropConfigBPO(YxExtpropConfigBPO myYxExtpropConfigBPO) {
		this.myYxExtpropConfigBPO = myYxExtpropConfigBPO;
	}

}
