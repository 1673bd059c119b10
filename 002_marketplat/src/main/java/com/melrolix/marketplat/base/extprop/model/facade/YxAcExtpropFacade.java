/*
 * Wraps the extended property BPO for CRUD and listing. It adds listCmsMapValue, which turns the
 * BPO's value rows into a map from condition code to value and takes the CLOB column when the
 * plain value is empty.
 */
package com.melrolix.marketplat.base.extprop.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropDTO;
import com.melrolix.marketplat.base.extprop.model.bpo.YxAcExtpropBPO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: YxAcExtprop </p>
 * <p>Description: YxAcExtprop FACADE</p>
 */
public class YxAcExtpropFacade {
	
	private YxAcExtpropBPO myYxAcExtpropBPO;

	public void save(TYxAcExtpropDTO dto) throws AppException {
		myYxAcExtpropBPO.saveTX(dto);
	}

	public void update(TYxAcExtpropDTO dto) throws AppException {
		myYxAcExtpropBPO.updateTX(dto);
	}

	public void saveOrUpdate(TYxAcExtpropDTO dto) throws AppException {
		myYxAcExtpropBPO.saveOrUpdateTX(dto);
	}

	public void delete(String ids) throws AppException {
		myYxAcExtpropBPO.deleteTX(ids);
	}

	public TYxAcExtpropDTO get(String id) throws AppException {
		return myYxAcExtpropBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxAcExtpropBPO.list(limit);
	}
	public List listByIds(String ids) throws AppException {
		return myYxAcExtpropBPO.listByIds(ids);
	}
	/**
	 * Each row from listValue is read as a Map, and a null list yields an empty map rather than
	 * null.
	 */
	public Map listCmsMapValue(TYxAcExtpropDTO prop) {
		Map dataM=new HashMap();
		List list=this.listValue(prop);
	    for(int i=0;list!=null && i<list.size();i++){
	    	Map datam=(Map)list.get(i);
	    	// A missing condCode becomes the empty-string key, so all such rows share one entry.
	    	String key=datam.get("condCode")==null?"":datam.get("condCode").toString();
	    	String val=datam.get("propValue")==null?"":datam.get("propValue").toString();
	    	// A row {condCode:c1, propValue:"", clobValue:"<p>x</p>"} ends as c1 -> "<p>x</p>",
	    	// and a row with both values empty maps to "".
	    	if(val==null||val.equals(""))
	    	   val=datam.get("clobValue")==null?"":datam.get("clobValue").toString();
	    	// Rows with the same condCode overwrite each other, so the last row in list order
	    	// wins.
	    	dataM.put(key, val);
	    }
		return dataM;
	}
	public List listValue(TYxAcExtpropDTO prop){
		return myYxAcExtpropBPO.listValue(prop);
	}
	public String getYxAcExtpropFilePath(String fileID){
		return myYxAcExtpropBPO.getYxAcExtpropFilePath(fileID);
	}
	public YxAcExtpropBPO getMyYxAcExtpropBPO() {
		return myYxAcExtpropBPO;
	}

	public void setMyYxAcExtpropBPO(YxAcExtpropBPO myYxAcExtpropBPO) {
		this.myYxAcExtpropBPO = myYxAcExtpropBPO;
	}
}
