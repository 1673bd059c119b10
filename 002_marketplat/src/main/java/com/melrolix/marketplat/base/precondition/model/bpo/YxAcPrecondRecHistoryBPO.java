/*
 * Business layer for TYxAcPrecondRecHistoryDTO records in which every method forwards to the
 * injected YxAcPrecondRecHistoryDAO. The only work done here is splitting comma-separated ids into
 * id-only DTOs for batch deletion, and quoting them into a list for lookup. The DAO must be
 * injected through setMyYxAcPrecondRecHistoryDAO first.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondRecHistoryDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPrecondRecHistoryDAO;

import java.util.ArrayList;
import java.util.List;

public class YxAcPrecondRecHistoryBPO extends BpoSupport{

	private YxAcPrecondRecHistoryDAO myYxAcPrecondRecHistoryDAO;
	//*********************新的CURD*********************************
	public void saveTX(TYxAcPrecondRecHistoryDTO  dto) throws AppException{
		
		myYxAcPrecondRecHistoryDAO.save(dto);
		
	}
    public void updateTX(TYxAcPrecondRecHistoryDTO  dto) throws AppException{
		
		myYxAcPrecondRecHistoryDAO.update(dto);
		
	}
	public void saveOrUpdateTX(TYxAcPrecondRecHistoryDTO  dto) throws AppException{
		
		myYxAcPrecondRecHistoryDAO.saveOrUpdate(dto);
		
	}
	
	public void deleteTX(String ids) throws AppException{
		// Each split piece, including an empty one from "a,,b", becomes an id-only DTO. Input made
		// only of commas yields an empty list, and the DAO is not called.
		String[] _ids = ids.split(",");
		List<TYxAcPrecondRecHistoryDTO> _list = new ArrayList<TYxAcPrecondRecHistoryDTO>();
		for(int i=0; i<_ids.length; i++){
			TYxAcPrecondRecHistoryDTO _d = new TYxAcPrecondRecHistoryDTO(_ids[i]);
			_list.add(_d);
		}
		if(_list.size()>0){
			myYxAcPrecondRecHistoryDAO.deleteAll(_list);
		}
	}
	
	public TYxAcPrecondRecHistoryDTO get(String id) throws AppException{
		return (TYxAcPrecondRecHistoryDTO)myYxAcPrecondRecHistoryDAO.get(id);
	}
	public List list(LimitInfo limit) throws AppException {
		
		return myYxAcPrecondRecHistoryDAO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException {
		// "a,b" becomes "'a','b'", and o'x becomes 'o''x'.
		ids="'"+ids.replace("'", "''").replaceAll(",", "','")+"'";
		return myYxAcPrecondRecHistoryDAO.listByIds(ids);
	}
	
	public YxAcPrecondRecHistoryDAO getMyYxAcPrecondRecHistoryDAO() {
		return myYxAcPrecondRecHistoryDAO;
	}
	
	public void setMyYxAcPrecondRecHistoryDAO(
			YxAcPrecondRecHistoryDAO myYxAcPrecondRecHistoryDAO) {
		this.myYxAcPrecondRecHistoryDAO = myYxAcPrecondRecHistoryDAO;
	}
	
	
}
