package com.melrolix.marketplat.base.base.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * A page template deployed for an activity on a platform (YX_AC_TEMPLATE: TEMPID, ACTYPE, ACID,
 * PLATID); its files are under deploy/<platId>/<acType>/<acId>/.
 */
public class YxAcTemplateDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String tempId;
	private String acType;
	private String acId;
	private String platId;

	public String getTempId() {
		return tempId;
	}

	public void setTempId(String tempId) {
		this.tempId = tempId;
	}

	public String getAcType() {
		return acType;
	}

	public void setAcType(String acType) {
		this.acType = acType;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getPlatId() {
		return platId;
	}

	public void setPlatId(String platId) {
		this.platId = platId;
	}
}
