/*
 * Business layer for TYxAcPrecondRecordDTO records that forwards the usual CRUD and id-list calls
 * to YxAcPrecondRecordDAO. It also forwards two count queries and a single-record lookup, each
 * driven by a LimitInfo filter. Two further DAOs, for opp conditions and sync logs, are held with
 * getters and setters for injection. Every method shown here calls only the record DAO.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondRecordDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPcRecSynLogDAO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPrecondOppDAO;
import com.melrolix.marketplat.base.precondition.model.dao.YxAcPrecondRecordDAO;

import java.util.ArrayList;
import java.util.List;

public class YxAcPrecondRecordBPO extends BpoSupport{

	private YxAcPrecondRecordDAO myYxAcPrecondRecordDAO;
	private YxAcPrecondOppDAO myYxAcPrecondOppDAO;
	private YxAcPcRecSynLogDAO myYxAcPcRecSynLogDAO;
	//*********************新的CURD*********************************
	public void saveTX(TYxAcPrecondRecordDTO  dto) throws AppException{
		
		myYxAcPrecondRecordDAO.save(dto);
		
	}
    public void updateTX(TYxAcPrecondRecordDTO  dto) throws AppException{
		
		myYxAcPrecondRecordDAO.update(dto);
		
	}
	public void saveOrUpdateTX(TYxAcPrecondRecordDTO  dto) throws AppException{
		
		myYxAcPrecondRecordDAO.saveOrUpdate(dto);
		
	}
	
	public void deleteTX(String ids) throws AppException{
		// "a,b" yields two id-only DTOs deleted in one call. Input made only of commas skips the
		// DAO call, and null throws NullPointerException.
		String[] _ids = ids.split(",");
		List<TYxAcPrecondRecordDTO> _list = new ArrayList<TYxAcPrecondRecordDTO>();
		for(int i=0; i<_ids.length; i++){
			TYxAcPrecondRecordDTO _d = new TYxAcPrecondRecordDTO(_ids[i]);
			_list.add(_d);
		}
		if(_list.size()>0){
			myYxAcPrecondRecordDAO.deleteAll(_list);
		}
	}
	
	public TYxAcPrecondRecordDTO get(String id) throws AppException{
		return (TYxAcPrecondRecordDTO)myYxAcPrecondRecordDAO.get(id);
	}
	public List list(LimitInfo limit) throws AppException {
		
		return myYxAcPrecondRecordDAO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException {
		// Quotes each id and doubles inner single quotes, so "a,b" reaches the DAO as "'a','b'".
		ids="'"+ids.replace("'", "''").replaceAll(",", "','")+"'";
		return myYxAcPrecondRecordDAO.listByIds(ids);
	}
	/**
	 * 获取总前提筛选数
	 * @param limit
	 * @return
	 * @throws AppException
	 */
	public long getSumCount(LimitInfo limit) throws AppException{
		// Both count methods take a LimitInfo and return the DAO's long unchanged; only this one
		// declares AppException.
		return  myYxAcPrecondRecordDAO.getSumCount(limit);
	}
	
	
	/**
	 * 获取符合人数
	 * @param limit
	 * @return
	 */
	public long  getCount(LimitInfo limit) {
			return  myYxAcPrecondRecordDAO.getCount(limit);
	}
	
	/**
	 * This overload selects by LimitInfo rather than by id. The DAO result is cast, and a null
	 * result passes through the cast unchanged.
	 */
	public TYxAcPrecondRecordDTO get(LimitInfo limit) throws AppException {
		
		return (TYxAcPrecondRecordDTO)myYxAcPrecondRecordDAO.get(limit);
	}
	

	
	public YxAcPrecondRecordDAO getMyYxAcPrecondRecordDAO() {
		return myYxAcPrecondRecordDAO;
	}
	
	public void setMyYxAcPrecondRecordDAO(
			YxAcPrecondRecordDAO myYxAcPrecondRecordDAO) {
		this.myYxAcPrecondRecordDAO = myYxAcPrecondRecordDAO;
	}
	public YxAcPrecondOppDAO getMyYxAcPrecondOppDAO() {
		return myYxAcPrecondOppDAO;
	}
	public void setMyYxAcPrecondOppDAO(YxAcPrecondOppDAO myYxAcPrecondOppDAO) {
		this.myYxAcPrecondOppDAO = myYxAcPrecondOppDAO;
	}
	public YxAcPcRecSynLogDAO getMyYxAcPcRecSynLogDAO() {
		return myYxAcPcRecSynLogDAO;
	}
	public void setMyYxAcPcRecSynLogDAO(YxAcPcRecSynLogDAO myYxAcPcRecSynLogDAO) {
		this.myYxAcPcRecSynLogDAO = myYxAcPcRecSynLogDAO;
	}
	
}
