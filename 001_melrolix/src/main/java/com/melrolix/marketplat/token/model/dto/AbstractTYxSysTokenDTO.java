/*
 * Holds one token record: its id, code, last token time and interval in minutes, the last two
 * being compared by YxSysTokenDAO.updateSysToken. The id-only constructor is what
 * YxSysTokenBPO.deleteTX uses to build delete targets.
 */
package com.melrolix.marketplat.token.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

public abstract class AbstractTYxSysTokenDTO extends DtoSupport {

	private String id;
	
    private Date tokenTime;

	private String tokenCode;

	private Integer timeInterval;

	public AbstractTYxSysTokenDTO() {
	}
	
	/**
	 * Sets only the id; all other fields stay null.
	 */
	public AbstractTYxSysTokenDTO(String id) {
		setId(id);
	}

	public String getId() {
		return this.id; 
	}

	public void setId(String id) {
		this.id = id; 
	}

	public Date getTokenTime() {
		return this.tokenTime; 
	}

	public void setTokenTime(Date tokenTime) {
		this.tokenTime = tokenTime; 
	}

	public String getTokenCode() {
		return this.tokenCode; 
	}

	public void setTokenCode(String tokenCode) {
		this.tokenCode = tokenCode; 
	}

	public Integer getTimeInterval() {
		return this.timeInterval; 
	}

	public void setTimeInterval(Integer timeInterval) {
		this.timeInterval = timeInterval; 
	}

}
