/*
 * Service layer for assigned time ranges that hands each call to the injected
 * YxSysTimeassignedDAO, so the DAO must be set before any other method runs. Only deleteTX and
 * listByIds reshape their input: they turn a comma-separated id string into DTOs, or into a quoted
 * list that the DAO parses back.
 */
package com.melrolix.marketplat.base.timelimit.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxSysTimeassignedDTO;
import com.melrolix.marketplat.base.timelimit.model.dao.YxSysTimeassignedDAO;

import java.util.ArrayList;
import java.util.List;

public class YxSysTimeassignedBPO extends BpoSupport {
	
	private YxSysTimeassignedDAO myYxSysTimeassignedDAO;
	
	public void saveTX(TYxSysTimeassignedDTO dto ) throws AppException
	{
		myYxSysTimeassignedDAO.save( dto );
	}
	
	public void updateTX(TYxSysTimeassignedDTO dto ) throws AppException
	{
		myYxSysTimeassignedDAO.update( dto );
	}
	
	public void saveOrUpdateTX(TYxSysTimeassignedDTO dto ) throws AppException
	{
		myYxSysTimeassignedDAO.saveOrUpdate( dto );
	}
	
	public void deleteTX(String ids) throws AppException
	{

		// split drops trailing empty pieces, so ids of "," yields no elements and nothing is
		// deleted, while "" yields one empty id.
		String[] id=ids.split(",");
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++) {
			list.add(new TYxSysTimeassignedDTO(id[i]));
		}
		if (list.size() > 0) {
			myYxSysTimeassignedDAO.deleteAll(list);
		}	
	}
	
	public TYxSysTimeassignedDTO get(String id ) throws AppException
	{
		return myYxSysTimeassignedDAO.get( id );
	}
	
	public List list( LimitInfo limit ) throws AppException
	{
		return myYxSysTimeassignedDAO.list( limit );
	}
	
	/**
	 * Example: "o'k,b" becomes 'o''k','b', which the DAO parser turns back into o'k and b; a space
	 * after a comma lands inside the quotes and stays part of the id.
	 */
	public List listByIds(String ids ) throws AppException
	{
		// 单引号转义后拼成 'id1','id2' 形式
		ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
		return myYxSysTimeassignedDAO.listByIds( ids );
	}
	
	public YxSysTimeassignedDAO getMyYxSysTimeassignedDAO() {
		return myYxSysTimeassignedDAO;
	}

	public void setMyYxSysTimeassignedDAO(
			YxSysTimeassignedDAO myYxSysTimeassignedDAO) {
		this.myYxSysTimeassignedDAO = myYxSysTimeassignedDAO;
	}
	
}
