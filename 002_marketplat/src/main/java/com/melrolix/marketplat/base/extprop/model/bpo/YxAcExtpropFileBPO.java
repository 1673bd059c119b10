/*
 * Relays save, update, delete and lookup calls for TYxAcExtpropFileDTO records to the injected
 * YxAcExtpropFileDAO. The only work done here is splitting comma-separated ids into DTOs for
 * deleteAll and building a quoted id list for listByIds. Every method relies on
 * setMyYxAcExtpropFileDAO having been called.
 */
package com.melrolix.marketplat.base.extprop.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropFileDTO;
import com.melrolix.marketplat.base.extprop.model.dao.YxAcExtpropFileDAO;

import java.util.ArrayList;
import java.util.List;

public class YxAcExtpropFileBPO extends BpoSupport {

	private YxAcExtpropFileDAO myYxAcExtpropFileDAO;

	public void saveTX(TYxAcExtpropFileDTO item) throws AppException {
		myYxAcExtpropFileDAO.save(item);
	}

	public void updateTX(TYxAcExtpropFileDTO item) throws AppException {
		myYxAcExtpropFileDAO.update(item);
	}

	public void saveOrUpdateTX(TYxAcExtpropFileDTO item) throws AppException {
		myYxAcExtpropFileDAO.saveOrUpdate(item);
	}

	public void deleteTX(String ids) throws AppException {
		// Because split discards trailing empty pieces, "1,2," deletes two ids; an empty string
		// still yields one DTO with an empty id.
		String id[] = ids.split(",");
		List list = new ArrayList();

		for (int i = 0; i < id.length; i++) {
			list.add(new TYxAcExtpropFileDTO(id[i]));
		}

		// Input consisting only of commas, such as ",", splits into nothing and leaves deleteAll
		// uncalled.
		if (list.size() > 0)
			myYxAcExtpropFileDAO.deleteAll(list);
	}

	public TYxAcExtpropFileDTO get(String id) throws AppException {
		TYxAcExtpropFileDTO item = myYxAcExtpropFileDAO.get(id);
		return item;
	}

	public List list(LimitInfo limit) throws AppException {
		List list = myYxAcExtpropFileDAO.list(limit);
		return list;
	}

	public List listByIds(String ids) throws AppException {
		// m,n'o becomes 'm','n''o': each quote is doubled, then each comma becomes a
		// quote-comma-quote and the whole is wrapped.
		ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
		return myYxAcExtpropFileDAO.listByIds(ids);
	}

	public YxAcExtpropFileDAO getMyYxAcExtpropFileDAO() {
		return myYxAcExtpropFileDAO;
	}

	public void setMyYxAcExtpropFileDAO(
			YxAcExtpropFileDAO myYxAcExtpropFileDAO) {
		this.myYxAcExtpropFileDAO = myYxAcExtpropFileDAO;
	}

}
