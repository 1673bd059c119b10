/*
 * Manages extended-property configuration rows through YxExtpropConfigDAO and enriches them for
 * display. getExtpropList is the main path: it loads a page of configs, parses each config's JSON
 * option string through setJsonArrayMap into a list set on the config, and attaches the matching
 * YxAcExtprop fetched once through YxExtpropDAO. The other methods are thin delegates, plus
 * saveOrUpdateAllTX, which applies saveOrUpdateTX to each item in a collection. Both DAOs must be
 * injected before use.
 */
package com.melrolix.marketplat.base.extprop.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.dto.TYxAcExtpropAreaDTO;
import com.melrolix.marketplat.base.dto.TYxExtpropConfigDTO;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.extprop.model.dao.YxExtpropConfigDAO;
import com.melrolix.marketplat.base.extprop.model.dao.YxExtpropDAO;
import com.melrolix.marketplat.common.util.JSONUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class YxExtpropConfigBPO extends BpoSupport {
	
	private YxExtpropConfigDAO myYxExtpropConfigDAO;
	/**
	 * In this class it is used only by getExtpropList, to fetch the property values matched to
	 * configs.
	 */
	private YxExtpropDAO myYxExtpropDAO;
	Log log = LogFactory.getLog(YxExtpropConfigBPO.class);
	
	
	public void saveTX(TYxExtpropConfigDTO item) throws AppException {
		myYxExtpropConfigDAO.save(item);
	}

	public void updateTX(TYxExtpropConfigDTO item) throws AppException {
		myYxExtpropConfigDAO.update(item);
	}
	
	/**
	 * Calls the DAO's updateOption rather than update, so it goes through a different DAO path
	 * from updateTX.
	 */
	public void updateOptionTX(TYxExtpropConfigDTO item) throws AppException {
		myYxExtpropConfigDAO.updateOption(item);
	}
	
	public void saveOrUpdateTX(TYxExtpropConfigDTO item) throws AppException {
		myYxExtpropConfigDAO.saveOrUpdate(item);
	}

	public void deleteTX(String ids) throws AppException {
		// As with the other id parsers, "9,10," yields two DTOs, "" yields one with an empty id,
		// and a string of only commas yields none.
		String id[] = ids.split(",");
		List list = new ArrayList();

		for (int i = 0; i < id.length; i++) {
			list.add(new TYxExtpropConfigDTO(id[i]));
		}
		if (list.size() > 0)
			myYxExtpropConfigDAO.deleteAll(list);
	}

	public TYxExtpropConfigDTO get(String id) throws AppException {
		TYxExtpropConfigDTO item = myYxExtpropConfigDAO.get(id);
		return item;
	}

	public List list(LimitInfo limit) throws AppException {
		List list = myYxExtpropConfigDAO.list(limit);
		return list;
	}
	
	public List list(LimitInfo limit,String isSearch) throws AppException {
		List list = myYxExtpropConfigDAO.list(limit,isSearch);
		return list;
	}

	public List listByIds(String ids) throws AppException {
		// Doubles quotes and then quotes each id, so u,v'w is passed as 'u','v''w'.
		ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
		return myYxExtpropConfigDAO.listByIds(ids);
	}
	
	public List list(TYxExtpropConfigDTO config,TYxAcExtpropAreaDTO area) {
		return myYxExtpropConfigDAO.list(config, area);
	}

	public int getCount(LimitInfo limit) {
		return myYxExtpropConfigDAO.getCount(limit);
	}
	
	public YxExtpropConfigDAO getMyYxExtpropConfigDAO() {
		return myYxExtpropConfigDAO;
	}

	public void setMyYxExtpropConfigDAO(
			YxExtpropConfigDAO myYxExtpropConfigDAO) {
		this.myYxExtpropConfigDAO = myYxExtpropConfigDAO;
	}

	public YxExtpropDAO getMyYxExtpropDAO() {
		return myYxExtpropDAO;
	}

	public void setMyYxExtpropDAO(YxExtpropDAO myYxExtpropDAO) {
		this.myYxExtpropDAO = myYxExtpropDAO;
	}
	
	
	
	/**
	 * 
	 * json字符串转成Map，再把其中的值转成List（取最后一个键的值）
	 * 
	 * @return
	 */
	public List setJsonArrayMap(String jsonStr) {
		Map map = JSONUtil.jsonToMap(jsonStr); // json字符串变成Map
		// The loop overwrites list_v1 on every key, so with keys a and b only the list converted
		// from whichever key the iterator visits last survives; an empty map returns null.
		Set list_v = map.keySet();
		List list_v1 = null;
        Iterator it = list_v.iterator();
        while(it.hasNext()){
              String key = (String) it.next();
              // A value that is not a List fails this cast with a ClassCastException.
              List str = (List) map.get(key);
              list_v1 = JSONUtil.jsonToList(str);
               
        }
        log.info("json字符串变成list<String,map>::"+list_v1);
        return list_v1;
	}
	
	public List getExtpropList(LimitInfo limit,String acType) throws AppException {
		List list =  this.list(limit);
		Iterator it = list.iterator(); 
		
		// Fetched once before the loop, so the per-config matching below scans this same list in
		// memory instead of querying again for every config.
		List ext = myYxExtpropDAO.getYxAcExtprops(acType);
		String optionsStr = "";
		while(it.hasNext())  
	    {
	        TYxExtpropConfigDTO dto = (TYxExtpropConfigDTO)it.next();  
	        
	        
	        // Options are parsed only when DatePaltUtil.StringVerify returns false for the option
	        // string; otherwise tbMapOptions stays unset.
	        if(!DatePaltUtil.StringVerify(dto.getCondOptions())) {
	        	optionsStr = dto.getCondOptions();
	        	List optionsList = setJsonArrayMap(optionsStr);
	        	dto.setTbMapOptions(optionsList);
	        }
	        
	        // Scans from the start for each config; with 20 configs and 30 values that is up to
	        // 600 comparisons.
	        Iterator it_ = ext.iterator();
	        while(it_.hasNext()) {
	        	YxAcExtprop eapdto = (YxAcExtprop)it_.next();
	        	// The config id is compared with the value's condition code, and the break keeps
	        	// only the first match, so a later duplicate code is ignored.
	        	if(dto.getId().equals(eapdto.getCondCode())) {
	        		dto.setTbYxAcExtprop(eapdto);
	        		break;
	        	}
	        }
	        
	    }
		// The configs are changed in place and returned in the order list(limit) gave them.
		return list;
	}
	
	
	
	/**
	 * 
	 * @param collection
	 * @throws AppException
	 */
	public void saveOrUpdateAllTX(List collection) throws AppException {
		// A null or empty collection does nothing.
		if (collection != null && collection.size() > 0) {
			for (Iterator i = collection.iterator(); i.hasNext();) {
				// Every element must be a TYxExtpropConfigDTO, or the cast throws a
				// ClassCastException.
				TYxExtpropConfigDTO item = (TYxExtpropConfigDTO) i.next();
				// Items are written one at a time in iteration order; an exception stops the loop
				// and leaves later items unwritten.
				saveOrUpdateTX(item);
			}
		}
	}
	
	public static void main(String[] args) {
		
		
	}
	
}
