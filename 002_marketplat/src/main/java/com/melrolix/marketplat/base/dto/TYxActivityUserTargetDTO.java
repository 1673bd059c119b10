package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * A user of an activity's target list (white list): userId with an optional second
 * column strExtend1, as read from an uploaded list file.
 */
public class TYxActivityUserTargetDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String acId;
	private String userId;
	private String strExtend1;
	private String isInCommon;

	public TYxActivityUserTargetDTO() {
	}

	public TYxActivityUserTargetDTO(String id) {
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

}
