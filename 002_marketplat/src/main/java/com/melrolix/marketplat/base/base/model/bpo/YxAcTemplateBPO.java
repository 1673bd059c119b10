/*
 * Thin service over YxAcTemplateDAO. Each method hands its arguments to the matching DAO call and
 * returns that call's result unchanged, so all query and storage rules live in the DAO.
 */
package com.melrolix.marketplat.base.base.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.dao.YxAcTemplateDAO;
import com.melrolix.marketplat.base.base.model.dto.YxAcTemplateDTO;

import java.util.HashMap;
import java.util.List;

/**
 * 活动模板 .
 * 
 */
public class YxAcTemplateBPO extends BpoSupport {
	/**
	 * Set through setMyYxAcTemplateDAO; every method uses it, so it must be set before any call.
	 */
	private YxAcTemplateDAO myYxAcTemplateDAO;

	private static final SinoLogger log = SinoLogger.getLogger();

	public YxAcTemplateBPO() {
		super();
	}

	public List getAcTemplateList(LimitInfo limit, HashMap condMap) {
		return myYxAcTemplateDAO.getAcTemplateList(limit, condMap);
	}

	public boolean isExistTemplate(String platId, String acId) {
		return myYxAcTemplateDAO.isExistTemplate(platId, acId);
	}

	public void addYxAcTemplateTX(YxAcTemplateDTO dto) throws AppException {
		myYxAcTemplateDAO.addYxAcTemplate(dto);
	}

	public YxAcTemplateDTO getYxAcTemplate(String tempId) {
		return myYxAcTemplateDAO.getYxAcTemplate(tempId);
	}

	/**
	 * Removes templates by platform and activity pair; the overload below removes one template by
	 * its id.
	 */
	public void deleteYxAcTemplateTX(String platId, String acId) {
		myYxAcTemplateDAO.deleteYxAcTemplate(platId, acId);
	}

	public void deleteYxAcTemplateTX(String tempId) {
		myYxAcTemplateDAO.deleteYxAcTemplate(tempId);
	}

	public YxAcTemplateDAO getMyYxAcTemplateDAO() {
		return myYxAcTemplateDAO;
	}

	public void setMyYxAcTemplateDAO(YxAcTemplateDAO myYxAcTemplateDAO) {
		this.myYxAcTemplateDAO = myYxAcTemplateDAO;
	}
}
