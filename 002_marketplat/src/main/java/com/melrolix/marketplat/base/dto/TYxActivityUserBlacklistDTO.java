/*
 * Holds one blacklist row binding a user to an activity, with strExtend1 as an extra text column
 * and a validity window from beginTime to endTime. Fields are stored exactly as set; the class
 * does not compare the dates, split acType or read isInCommon.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * A user of an activity's blacklist. A row with isInCommon 'y' is a shared blacklist entry
 * for the activity types listed in acType (comma-separated), valid from beginTime to endTime.
 */
public class TYxActivityUserBlacklistDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String acId;
	private String userId;
	private String strExtend1;
	/**
	 * A String flag rather than a boolean, so callers must compare the exact stored text, 'y' per
	 * the class comment.
	 */
	private String isInCommon;
	private String acType;
	/**
	 * Either date may be null, and nothing here requires beginTime to come before endTime.
	 */
	private Date beginTime;
	private Date endTime;

	public TYxActivityUserBlacklistDTO() {
	}

	public TYxActivityUserBlacklistDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStrExtend1() {
		return strExtend1;
	}

	public void setStrExtend1(String strExtend1) {
		this.strExtend1 = strExtend1;
	}

	public String getIsInCommon() {
		return isInCommon;
	}

	public void setIsInCommon(String isInCommon) {
		this.isInCommon = isInCommon;
	}

	public String getAcType() {
		return acType;
	}

	public void setAcType(String acType) {
		this.acType = acType;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

}
