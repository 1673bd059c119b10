/*
 * Service layer for time-limit settings that forwards every call to the injected
 * YxSysTimelimitDAO, where parsing, range generation and checks live. setSysTimelimitTX is the
 * write path: it passes a '#'-separated tag to the DAO, which saves the limit and rebuilds its
 * assigned ranges. getSysTimelimitList then loads those ranges for a data item and activity, and
 * verifyLimitTime tests a date against that list.
 */
package com.melrolix.marketplat.base.timelimit.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxSysTimelimitDTO;
import com.melrolix.marketplat.base.timelimit.model.dao.YxSysTimelimitDAO;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YxSysTimelimitBPO extends BpoSupport {
	
	private YxSysTimelimitDAO myYxSysTimelimitDAO;
	
	public void saveTX(TYxSysTimelimitDTO dto ) throws AppException
	{
		myYxSysTimelimitDAO.save( dto );
	}
	
	public void updateTX(TYxSysTimelimitDTO dto ) throws AppException
	{
		myYxSysTimelimitDAO.update( dto );
	}
	
	public void saveOrUpdateTX(TYxSysTimelimitDTO dto ) throws AppException
	{
		myYxSysTimelimitDAO.saveOrUpdate( dto );
	}
	
	public void deleteTX(String ids) throws AppException
	{

		// Same id handling as the assigned-range service: split drops trailing empty pieces, so
		// "," deletes nothing.
		String[] id=ids.split(",");
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++) {
			list.add(new TYxSysTimelimitDTO(id[i]));
		}
		if (list.size() > 0) {
			myYxSysTimelimitDAO.deleteAll(list);
		}	
	}
	
	public TYxSysTimelimitDTO get(String id ) throws AppException
	{
		return myYxSysTimelimitDAO.get( id );
	}
	
	public List list( LimitInfo limit ) throws AppException
	{
		return myYxSysTimelimitDAO.list( limit );
	}
	
	/**
	 * Declares ParseException rather than AppException because the DAO parses dates while building
	 * ranges.
	 */
	public void setSysTimelimitTX(String dataid, String timetag) throws ParseException
	{
		myYxSysTimelimitDAO.setSysTimelimit(dataid, timetag);
	}
	
	public List listByIds(String ids ) throws AppException
	{
		// 单引号转义后拼成 'id1','id2' 形式
		ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
		return myYxSysTimelimitDAO.listByIds( ids );
	}
	
	public YxSysTimelimitDAO getMyYxSysTimelimitDAO() {
		return myYxSysTimelimitDAO;
	}

	public void setMyYxSysTimelimitDAO(
			YxSysTimelimitDAO myYxSysTimelimitDAO) {
		this.myYxSysTimelimitDAO = myYxSysTimelimitDAO;
	}
	
	public TYxSysTimelimitDTO getSysTimelimit(TYxSysTimelimitDTO timedto){
		return myYxSysTimelimitDAO.getSysTimelimit(timedto);
	}
	
	/**
	 * Returns null, not an empty list, when no limit matches the data and activity ids.
	 */
	public List getSysTimelimitList(String dataId,String acId){
		return myYxSysTimelimitDAO.getSysTimelimitList(dataId, acId);
	}
	
	/**
	 * True means the date lies outside every range in the list.
	 */
	public boolean verifyLimitTime(Date date, List list){
		return myYxSysTimelimitDAO.verifyLimitTime(date, list);
	}
}
