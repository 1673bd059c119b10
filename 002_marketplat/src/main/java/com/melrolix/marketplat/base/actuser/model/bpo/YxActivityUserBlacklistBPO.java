/*
 * Service layer for activity-user blacklist records that forwards each call to the
 * YxActivityUserBlacklistDAO field, so the setter must run before any other method. Most methods
 * pass their argument straight through. deleteTX(String) first turns a comma-separated id string
 * into a list of id-only DTOs for one bulk delete, and listByIds turns it into a quoted list for
 * an HQL IN clause. Counts come in three forms: by LimitInfo filter, by a caller-built HQL
 * fragment with its named values, and by activity id.
 */
package com.melrolix.marketplat.base.actuser.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.actuser.model.dao.YxActivityUserBlacklistDAO;
import com.melrolix.marketplat.base.dto.TYxActivityUserBlacklistDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YxActivityUserBlacklistBPO extends BpoSupport {

	private YxActivityUserBlacklistDAO myYxActivityUserBlacklistDAO;

	public void saveTX(TYxActivityUserBlacklistDTO dto) throws AppException {
		myYxActivityUserBlacklistDAO.save(dto);
	}

	public void batchSave(List<TYxActivityUserBlacklistDTO> dtos)
			throws AppException {
		myYxActivityUserBlacklistDAO.batchSave(dtos);
	}

	public void deleteByAcIdTX(String acId) throws AppException {
		myYxActivityUserBlacklistDAO.deleteByAcId(acId);
	}

	public void updateTX(TYxActivityUserBlacklistDTO dto) throws AppException {
		myYxActivityUserBlacklistDAO.update(dto);
	}

	public void saveOrUpdateTX(TYxActivityUserBlacklistDTO dto)
			throws AppException {
		myYxActivityUserBlacklistDAO.saveOrUpdate(dto);
	}

	/**
	 * Splits on commas and wraps each piece in a DTO carrying only its id, so "a,b" deletes the
	 * rows with ids a and b through one deleteAll call.
	 */
	public void deleteTX(String ids) throws AppException {
		String[] id = ids.split(",");
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++) {
			list.add(new TYxActivityUserBlacklistDTO(id[i]));
		}
		if (list.size() > 0)
			myYxActivityUserBlacklistDAO.deleteAll(list);
	}

	public void deleteTX(List<TYxActivityUserBlacklistDTO> list)
			throws AppException {
		myYxActivityUserBlacklistDAO.deleteAll(list);
	}

	public TYxActivityUserBlacklistDTO get(String id) throws AppException {
		return myYxActivityUserBlacklistDAO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxActivityUserBlacklistDAO.list(limit);
	}

	public int listSize(LimitInfo limit) throws AppException {
		return myYxActivityUserBlacklistDAO.listSize(limit);

	}

	public int listSizeByAcId(String acId) {
		return myYxActivityUserBlacklistDAO.listSizeByAcId(acId);
	}

	public int listSize(String sqlParam, Map paramValue) {
		return myYxActivityUserBlacklistDAO.listSize(sqlParam, paramValue);
	}

	/**
	 * Quotes are doubled before commas are replaced, so the quotes added around each id are not
	 * doubled themselves: "a,b" becomes 'a','b' and "o'x" becomes 'o''x'.
	 */
	public List listByIds(String ids) throws AppException {
		// quote each id for the IN clause, escaping embedded quotes
		ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
		return myYxActivityUserBlacklistDAO.listByIds(ids);
	}

	public YxActivityUserBlacklistDAO getMyYxActivityUserBlacklistDAO() {
		return myYxActivityUserBlacklistDAO;
	}

	public void setMyYxActivityUserBlacklistDAO(
			YxActivityUserBlacklistDAO myYxActivityUserBlacklistDAO) {
		this.myYxActivityUserBlacklistDAO = myYxActivityUserBlacklistDAO;
	}

}
