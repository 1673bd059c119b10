/*
 * Forwards save, update, delete and lookup calls for TYxAcExtpropClobDTO records to the injected
 * YxAcExtpropClobDAO. Its only logic is turning comma-separated id strings into a DTO list for
 * deletion and into a quoted id list for listByIds. The DAO must be injected through the setter
 * before use.
 */
package com.melrolix.marketplat.base.extprop.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropClobDTO;
import com.melrolix.marketplat.base.extprop.model.dao.YxAcExtpropClobDAO;

import java.util.ArrayList;
import java.util.List;

public class YxAcExtpropClobBPO extends BpoSupport {

	private YxAcExtpropClobDAO myYxAcExtpropClobDAO;
	
	public void saveTX(TYxAcExtpropClobDTO item) throws AppException {
		myYxAcExtpropClobDAO.save(item);
	}

	public void updateTX(TYxAcExtpropClobDTO item) throws AppException {
		myYxAcExtpropClobDAO.update(item);
	}
	
	public void saveOrUpdateTX(TYxAcExtpropClobDTO item) throws AppException {
		myYxAcExtpropClobDAO.saveOrUpdate(item);
	}

	public void deleteTX(String ids) throws AppException {
		// Trailing empty pieces are dropped by split, so "5,6," deletes two ids, while "" produces
		// a single DTO whose id is empty.
		String id[] = ids.split(",");
		List list = new ArrayList();

		for (int i = 0; i < id.length; i++) {
			list.add(new TYxAcExtpropClobDTO(id[i]));
		}

		// The list is empty only when the input is made of commas alone, such as ",,"; the DAO is
		// then skipped.
		if (list.size() > 0)
			myYxAcExtpropClobDAO.deleteAll(list);
	}

	public TYxAcExtpropClobDTO get(String id) throws AppException {
		TYxAcExtpropClobDTO item = myYxAcExtpropClobDAO.get(id);
		return item;
	}

	public List list(LimitInfo limit) throws AppException {
		List list = myYxAcExtpropClobDAO.list(limit);
		return list;
	}

	public List listByIds(String ids) throws AppException {
		// Quotes are doubled before commas are replaced, so p,q'r reaches the DAO as 'p','q''r'.
		ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
		return myYxAcExtpropClobDAO.listByIds(ids);
	}

	public YxAcExtpropClobDAO getMyYxAcExtpropClobDAO() {
		return myYxAcExtpropClobDAO;
	}

	public void setMyYxAcExtpropClobDAO(YxAcExtpropClobDAO myYxAcExtpropClobDAO) {
		this.myYxAcExtpropClobDAO = myYxAcExtpropClobDAO;
	}
	
	
}
