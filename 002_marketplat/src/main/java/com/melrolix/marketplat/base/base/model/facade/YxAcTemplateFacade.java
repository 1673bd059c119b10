/*
 * Forwards each request about activity-template links straight to one YxAcTemplateBPO, adding no
 * logic of its own. The BPO arrives through setMyYxAcTemplateBPO and must be set before any other
 * method runs, or the null field makes each call fail with NullPointerException. Writes go to BPO
 * methods whose names end in TX; reads such as getAcTemplateList and isExistTemplate go to plain
 * ones.
 */
package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.bpo.YxAcTemplateBPO;
import com.melrolix.marketplat.base.base.model.dto.YxAcTemplateDTO;

import java.util.HashMap;
import java.util.List;

/**
 * @Title YxAcTemplateFacade
 * @Description 活动和模板关联表门面层
 */
public class YxAcTemplateFacade {
	private YxAcTemplateBPO myYxAcTemplateBPO;

	private final static SinoLogger log = SinoLogger.getLogger();
	
	public List getAcTemplateList(LimitInfo _info, HashMap _condition){
		return myYxAcTemplateBPO.getAcTemplateList(_info, _condition);
	}
	
	public boolean isExistTemplate(String acType, String tempId){
		return myYxAcTemplateBPO.isExistTemplate(acType, tempId);
	}
	
	public void addYxAcTemplate(YxAcTemplateDTO aDTO) throws AppException{
		myYxAcTemplateBPO.addYxAcTemplateTX(aDTO);
	}
	
	public YxAcTemplateDTO getYxAcTemplate(String platId){
		return myYxAcTemplateBPO.getYxAcTemplate(platId);
	}
	
	/**
	 * Two delete overloads exist: this one takes a platId and tmpId pair, the next a single acids
	 * string; both pass their arguments through unchanged.
	 */
	public void deleteYxAcTemplate(String platId, String tmpId){
		myYxAcTemplateBPO.deleteYxAcTemplateTX(platId, tmpId);
	}
	
	public void deleteYxAcTemplate(String acids){
		myYxAcTemplateBPO.deleteYxAcTemplateTX(acids);
	}

	public YxAcTemplateBPO getMyYxAcTemplateBPO() {
		return myYxAcTemplateBPO;
	}

	public void setMyYxAcTemplateBPO(YxAcTemplateBPO myYxAcTemplateBPO) {
		this.myYxAcTemplateBPO = myYxAcTemplateBPO;
	}
	
}
