/*
 * Service layer for TYxPreconditionConfigDTO rows that passes calls to YxPreconditionConfigDAO,
 * adding only the parsing of comma-separated id strings for deletes and bulk reads. The DAO fields
 * are filled through the setters and must be set before use. getPreConditionByAcType returns raw
 * column maps from a native query, not DTOs.
 */
package com.melrolix.marketplat.base.precondition.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxPreconditionConfigDTO;
import com.melrolix.marketplat.base.precondition.model.dao.YxPreconditionConfigDAO;
import com.melrolix.marketplat.base.precondition.model.dao.YxPreconditionPurviewDAO;

import java.util.ArrayList;
import java.util.List;

public class YxPreconditionConfigBPO extends BpoSupport {
	private YxPreconditionConfigDAO myYxPreconditionConfigDAO;
	private YxPreconditionPurviewDAO myYxPreconditionPurviewDAO;
	
	public void saveTX(TYxPreconditionConfigDTO dto) throws AppException {
		myYxPreconditionConfigDAO.save(dto);
	}

	public void updateTX(TYxPreconditionConfigDTO dto) throws AppException {
		myYxPreconditionConfigDAO.update(dto);
	}

	public void saveOrUpdateTX(TYxPreconditionConfigDTO dto) throws AppException {
		myYxPreconditionConfigDAO.saveOrUpdate(dto);
	}

	public void deleteTX(String ids) throws AppException {
		// A null ids throws NullPointerException. Each piece becomes a DTO that carries only its
		// id, and all of them are deleted in one deleteAll; unlike YxAcPrecondOppBPO.deleteTX, no
		// linked rows are removed first.
		String[] id = ids.split(",");
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++) {
			list.add(new TYxPreconditionConfigDTO(id[i]));
		}
		if (list.size() > 0) {
			myYxPreconditionConfigDAO.deleteAll(list);
		}
	}

	public TYxPreconditionConfigDTO get(String id) throws AppException {
		return (TYxPreconditionConfigDTO) myYxPreconditionConfigDAO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myYxPreconditionConfigDAO.list(limit);
	}
	
	public List listByIds(String ids) throws AppException {
		// Quotes each id, so "a,b" becomes "'a','b'", and splitIdList in the DAO strips the quotes
		// again; an id that itself contains a comma is split into two values.
		ids = "'" + ids.replaceAll(",", "','") + "'";
		return myYxPreconditionConfigDAO.listByIds(ids);
	}
	
	public int getCount(LimitInfo limit)  {
		// Counts rows that match the filters of limit, and the DAO also stores that count on limit
		// through setTotalNum.
		return myYxPreconditionConfigDAO.getCount(limit);
	}
	/**
	 * 根据活动类型，获取相应的前置条件块
	 */
	public List getPreConditionByAcType(String acType){
		// Each element is a Map from column name to value. A row matches when it is displayed and
		// its AC_TYPE either contains acType or equals 'allactive'.
		List list = myYxPreconditionConfigDAO.getPreConditionByAcType(acType);
		return list;
	}
	
	public YxPreconditionConfigDAO getMyYxPreconditionConfigDAO() {
		return myYxPreconditionConfigDAO;
	}

	public void setMyYxPreconditionConfigDAO(
			YxPreconditionConfigDAO myYxPreconditionConfigDAO) {
		this.myYxPreconditionConfigDAO = myYxPreconditionConfigDAO;
	}

	public YxPreconditionPurviewDAO getMyYxPreconditionPurviewDAO() {
		return myYxPreconditionPurviewDAO;
	}

	public void setMyYxPreconditionPurviewDAO(
			YxPreconditionPurviewDAO myYxPreconditionPurviewDAO) {
		this.myYxPreconditionPurviewDAO = myYxPreconditionPurviewDAO;
	}
}
