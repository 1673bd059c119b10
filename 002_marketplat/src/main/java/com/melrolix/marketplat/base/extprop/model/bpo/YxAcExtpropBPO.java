/*
 * Delegates save, update, delete and query calls for TYxAcExtpropDTO records to the injected
 * YxAcExtpropDAO. It also exposes two DAO lookups that the other record services lack: option
 * values for a record and a file path for an id. Only deleteTX and listByIds reshape their input;
 * every method needs the DAO to have been set first.
 */
package com.melrolix.marketplat.base.extprop.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropDTO;
import com.melrolix.marketplat.base.extprop.model.dao.YxAcExtpropDAO;

import java.util.ArrayList;
import java.util.List;

public class YxAcExtpropBPO extends BpoSupport {

	private YxAcExtpropDAO myYxAcExtpropDAO;

	public void saveTX(TYxAcExtpropDTO item) throws AppException {
		myYxAcExtpropDAO.save(item);
	}

	public void updateTX(TYxAcExtpropDTO item) throws AppException {
		myYxAcExtpropDAO.update(item);
	}

	public void saveOrUpdateTX(TYxAcExtpropDTO item) throws AppException {
		myYxAcExtpropDAO.saveOrUpdate(item);
	}

	public void deleteTX(String ids) throws AppException {
		// split drops trailing empty pieces, so "3,4," yields two DTOs built from the ids alone,
		// and an empty string yields one DTO with an empty id.
		String id[] = ids.split(",");
		List list = new ArrayList();

		for (int i = 0; i < id.length; i++) {
			list.add(new TYxAcExtpropDTO(id[i]));
		}

		// A string of only commas splits into no pieces, so the guard skips deleteAll entirely.
		if (list.size() > 0)
			myYxAcExtpropDAO.deleteAll(list);
	}

	public TYxAcExtpropDTO get(String id) throws AppException {
		TYxAcExtpropDTO item = myYxAcExtpropDAO.get(id);
		return item;
	}

	public List list(LimitInfo limit) throws AppException {
		List list = myYxAcExtpropDAO.list(limit);
		return list;
	}

	public List listByIds(String ids) throws AppException {
		// For input x,y'z the DAO receives 'x','y''z': each quote is doubled first, then each id
		// is wrapped in quotes.
		ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
		return myYxAcExtpropDAO.listByIds(ids);
	}
	
	/**
	 * Unlike the other methods, listValue and getYxAcExtpropFilePath declare no AppException and
	 * pass their argument through unchanged.
	 */
	public List listValue(TYxAcExtpropDTO item) {
		return myYxAcExtpropDAO.listValue(item);
	}

	public YxAcExtpropDAO getMyYxAcExtpropDAO() {
		return myYxAcExtpropDAO;
	}

	public void setMyYxAcExtpropDAO(YxAcExtpropDAO myYxAcExtpropDAO) {
		this.myYxAcExtpropDAO = myYxAcExtpropDAO;
	}
	
	public String getYxAcExtpropFilePath(String id){
		return myYxAcExtpropDAO.getYxAcExtpropFilePath(id);
	}

}
