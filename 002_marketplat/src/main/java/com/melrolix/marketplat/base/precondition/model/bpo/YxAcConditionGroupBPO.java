/*
 * Business layer for TYxAcConditionGroupDTO records that forwards each call to the injected
 * YxAcConditionGroupDAO. That DAO must be set through setMyYxAcConditionGroupDAO before any method
 * runs, or the call throws NullPointerException. The methods taking a comma-separated id string
 * turn it into id-only DTOs for deletion, or into a quoted id list for lookup, before handing it
 * on.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcConditionGroupDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcConditionGroupDAO;

import java.util.ArrayList;
import java.util.List;

public class YxAcConditionGroupBPO extends BpoSupport{

	private YxAcConditionGroupDAO myYxAcConditionGroupDAO;
	//*********************新的CURD*********************************
	public void saveTX(TYxAcConditionGroupDTO  dto) throws AppException{
		
		myYxAcConditionGroupDAO.save(dto);
		
	}
    public void updateTX(TYxAcConditionGroupDTO  dto) throws AppException{
		
		myYxAcConditionGroupDAO.update(dto);
		
	}
	public void saveOrUpdateTX(TYxAcConditionGroupDTO  dto) throws AppException{
		
		myYxAcConditionGroupDAO.saveOrUpdate(dto);
		
	}
	
	public void deleteTX(String ids) throws AppException{
		// Each piece of the split becomes a DTO holding only that id, so "a,b" deletes two rows. A
		// string of only commas, such as ",", splits into nothing and skips the DAO call. A null
		// string throws NullPointerException here.
		String[] _ids = ids.split(",");
		List<TYxAcConditionGroupDTO> _list = new ArrayList<TYxAcConditionGroupDTO>();
		for(int i=0; i<_ids.length; i++){
			TYxAcConditionGroupDTO _d = new TYxAcConditionGroupDTO(_ids[i]);
			_list.add(_d);
		}
		if(_list.size()>0){
			myYxAcConditionGroupDAO.deleteAll(_list);
		}
	}
	
	public void deleteTX(List<TYxAcConditionGroupDTO> conditionGroupList) throws AppException{
		if(conditionGroupList.size()>0){
			myYxAcConditionGroupDAO.deleteAll(conditionGroupList);
		}
	}
	
	public TYxAcConditionGroupDTO get(String id) throws AppException{
		return (TYxAcConditionGroupDTO)myYxAcConditionGroupDAO.get(id);
	}
	public List list(LimitInfo limit) throws AppException {
		
		return myYxAcConditionGroupDAO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException {
		// Doubles each single quote, then wraps every id in quotes, so "a,b" becomes "'a','b'" and
		// o'x becomes 'o''x'.
		ids="'"+ids.replace("'", "''").replaceAll(",", "','")+"'";
		return myYxAcConditionGroupDAO.listByIds(ids);
	}
	
	public YxAcConditionGroupDAO getMyYxAcConditionGroupDAO() {
		return myYxAcConditionGroupDAO;
	}
	
	public void setMyYxAcConditionGroupDAO(
			YxAcConditionGroupDAO myYxAcConditionGroupDAO) {
		this.myYxAcConditionGroupDAO = myYxAcConditionGroupDAO;
	}
	
	
}
