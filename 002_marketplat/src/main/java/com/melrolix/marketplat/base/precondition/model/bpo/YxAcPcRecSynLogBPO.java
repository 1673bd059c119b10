/*
 * Business layer for TYxAcPcRecSynLogDTO records that passes each call straight to the injected
 * YxAcPcRecSynLogDAO. It only reshapes comma-separated id strings into id-only DTOs or a quoted id
 * list. The DAO must be set through setMyYxAcPcRecSynLogDAO before use.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPcRecSynLogDTO;
import com.melrolix.marketplat.base.dto.TYxSysInterfaceDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPcRecSynLogDAO;

import java.util.ArrayList;
import java.util.List;

public class YxAcPcRecSynLogBPO extends BpoSupport{

	private YxAcPcRecSynLogDAO myYxAcPcRecSynLogDAO;
	//*********************新的CURD*********************************
	public void saveTX(TYxAcPcRecSynLogDTO  dto) throws AppException{
		
		myYxAcPcRecSynLogDAO.save(dto);
		
	}
    public void updateTX(TYxAcPcRecSynLogDTO  dto) throws AppException{
		
		myYxAcPcRecSynLogDAO.update(dto);
		
	}
	public void saveOrUpdateTX(TYxAcPcRecSynLogDTO  dto) throws AppException{
		
		myYxAcPcRecSynLogDAO.saveOrUpdate(dto);
		
	}
	
	public void deleteTX(String ids) throws AppException{
		// "a,b" yields two id-only DTOs for one batch delete. Input made only of commas yields
		// none and skips the DAO call, and null throws NullPointerException.
		String[] _ids = ids.split(",");
		List<TYxAcPcRecSynLogDTO> _list = new ArrayList<TYxAcPcRecSynLogDTO>();
		for(int i=0; i<_ids.length; i++){
			TYxAcPcRecSynLogDTO _d = new TYxAcPcRecSynLogDTO(_ids[i]);
			_list.add(_d);
		}
		if(_list.size()>0){
			myYxAcPcRecSynLogDAO.deleteAll(_list);
		}
	}
	
	public TYxAcPcRecSynLogDTO get(String id) throws AppException{
		return (TYxAcPcRecSynLogDTO)myYxAcPcRecSynLogDAO.get(id);
	}
	public List list(LimitInfo limit) throws AppException {
		
		return myYxAcPcRecSynLogDAO.list(limit);
	}
	
	/**
	 * Passes a log DTO and a TYxSysInterfaceDTO unchanged as two separate conditions, and the DAO
	 * alone decides how they filter. Unlike its sibling methods it declares no AppException.
	 */
	public List listMap(TYxAcPcRecSynLogDTO condition,TYxSysInterfaceDTO condition1){
		return myYxAcPcRecSynLogDAO.listMap(condition,condition1);
	}
	
	public List listByIds(String ids) throws AppException {
		// Turns "a,b" into "'a','b'", doubling any single quote inside an id first.
		ids="'"+ids.replace("'", "''").replaceAll(",", "','")+"'";
		return myYxAcPcRecSynLogDAO.listByIds(ids);
	}
	
	public YxAcPcRecSynLogDAO getMyYxAcPcRecSynLogDAO() {
		return myYxAcPcRecSynLogDAO;
	}
	
	public void setMyYxAcPcRecSynLogDAO(
			YxAcPcRecSynLogDAO myYxAcPcRecSynLogDAO) {
		this.myYxAcPcRecSynLogDAO = myYxAcPcRecSynLogDAO;
	}
	
	
}
