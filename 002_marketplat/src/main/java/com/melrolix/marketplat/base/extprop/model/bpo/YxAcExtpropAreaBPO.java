/*
 * Passes save, update, delete and lookup calls for TYxAcExtpropAreaDTO records straight to the
 * injected YxAcExtpropAreaDAO, adding only the handling of comma-separated id strings in deleteTX
 * and listByIds. Every method dereferences the DAO, so setMyYxAcExtpropAreaDAO must run before any
 * of them.
 */
package com.melrolix.marketplat.base.extprop.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropAreaDTO;
import com.melrolix.marketplat.base.extprop.model.dao.YxAcExtpropAreaDAO;

import java.util.ArrayList;
import java.util.List;

public class YxAcExtpropAreaBPO extends BpoSupport {

	private YxAcExtpropAreaDAO myYxAcExtpropAreaDAO;
	
	public void saveTX(TYxAcExtpropAreaDTO item) throws AppException {
		myYxAcExtpropAreaDAO.save(item);
	}

	public void updateTX(TYxAcExtpropAreaDTO item) throws AppException {
		myYxAcExtpropAreaDAO.update(item);
	}
	
	public void saveOrUpdateTX(TYxAcExtpropAreaDTO item) throws AppException {
		myYxAcExtpropAreaDAO.saveOrUpdate(item);
	}

	public void deleteTX(String ids) throws AppException {
		// Each piece becomes a DTO holding just that id; split drops trailing empty pieces, so
		// "7,8," gives two DTOs, while "" gives one DTO with an empty id.
		String id[] = ids.split(",");
		List list = new ArrayList();

		for (int i = 0; i < id.length; i++) {
			list.add(new TYxAcExtpropAreaDTO(id[i]));
		}

		// Only input made of commas alone, such as ",", leaves the list empty, and then the DAO is
		// not called.
		if (list.size() > 0)
			myYxAcExtpropAreaDAO.deleteAll(list);
	}

	public TYxAcExtpropAreaDTO get(String id) throws AppException {
		TYxAcExtpropAreaDTO item = myYxAcExtpropAreaDAO.get(id);
		return item;
	}

	public List list(LimitInfo limit) throws AppException {
		List list = myYxAcExtpropAreaDAO.list(limit);
		return list;
	}

	public List listByIds(String ids) throws AppException {
		// Doubles each single quote, then quotes every id: a,b'c becomes 'a','b''c', which the DAO
		// receives as one quoted list.
		ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
		return myYxAcExtpropAreaDAO.listByIds(ids);
	}
	
	public YxAcExtpropAreaDAO getMyYxAcExtpropAreaDAO() {
		return myYxAcExtpropAreaDAO;
	}

	public void setMyYxAcExtpropAreaDAO(
			YxAcExtpropAreaDAO myYxAcExtpropAreaDAO) {
		this.myYxAcExtpropAreaDAO = myYxAcExtpropAreaDAO;
	}
	
	
}
