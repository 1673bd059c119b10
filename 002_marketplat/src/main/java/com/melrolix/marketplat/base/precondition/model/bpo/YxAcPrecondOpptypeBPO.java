/*
 * Business layer for TYxAcPrecondOpptypeDTO records that forwards save, update, delete, get and
 * list calls to the injected YxAcPrecondOpptypeDAO. Comma-separated id strings are split into
 * id-only DTOs for batch deletion, or quoted into an id list for lookup. The DAO must be set
 * through setMyYxAcPrecondOpptypeDAO before any call.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOpptypeDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPrecondOpptypeDAO;

import java.util.ArrayList;
import java.util.List;

public class YxAcPrecondOpptypeBPO extends BpoSupport{

	private YxAcPrecondOpptypeDAO myYxAcPrecondOpptypeDAO;
	//*********************新的CURD*********************************
	public void saveTX(TYxAcPrecondOpptypeDTO  dto) throws AppException{
		
		myYxAcPrecondOpptypeDAO.save(dto);
		
	}
    public void updateTX(TYxAcPrecondOpptypeDTO  dto) throws AppException{
		
		myYxAcPrecondOpptypeDAO.update(dto);
		
	}
	public void saveOrUpdateTX(TYxAcPrecondOpptypeDTO  dto) throws AppException{
		
		myYxAcPrecondOpptypeDAO.saveOrUpdate(dto);
		
	}
	
	public void deleteTX(String ids) throws AppException{
		// "a,b" deletes two rows in one DAO call. A string of only commas splits into nothing and
		// skips the call, and null throws NullPointerException.
		String[] _ids = ids.split(",");
		List<TYxAcPrecondOpptypeDTO> _list = new ArrayList<TYxAcPrecondOpptypeDTO>();
		for(int i=0; i<_ids.length; i++){
			TYxAcPrecondOpptypeDTO _d = new TYxAcPrecondOpptypeDTO(_ids[i]);
			_list.add(_d);
		}
		if(_list.size()>0){
			myYxAcPrecondOpptypeDAO.deleteAll(_list);
		}
	}
	
	public TYxAcPrecondOpptypeDTO get(String id) throws AppException{
		return (TYxAcPrecondOpptypeDTO)myYxAcPrecondOpptypeDAO.get(id);
	}
	public List list(LimitInfo limit) throws AppException {
		
		return myYxAcPrecondOpptypeDAO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException {
		// Builds "'a','b'" from "a,b", doubling single quotes inside ids.
		ids="'"+ids.replace("'", "''").replaceAll(",", "','")+"'";
		return myYxAcPrecondOpptypeDAO.listByIds(ids);
	}
	
	public YxAcPrecondOpptypeDAO getMyYxAcPrecondOpptypeDAO() {
		return myYxAcPrecondOpptypeDAO;
	}
	
	public void setMyYxAcPrecondOpptypeDAO(
			YxAcPrecondOpptypeDAO myYxAcPrecondOpptypeDAO) {
		this.myYxAcPrecondOpptypeDAO = myYxAcPrecondOpptypeDAO;
	}
	
	
}
