/*
 * Holds one row linking an activity to a delivery platform as plain fields with getters and
 * setters, carrying the activity's id, code and name beside the platform's id and code. No method
 * checks or derives anything: each setter stores its argument as given, null included, and each
 * getter returns it.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 活动投放平台关联表 (YX_AC_PLATFORM)
 */
public class TYxAcPlatformDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String acId;		// 活动id
	private String acCode;		// 活动编码
	private String acName;		// 活动名称
	private String platformId;		// 平台id
	private String platformCode;		// 平台编码

	/** default constructor */
	public TYxAcPlatformDTO() {
	}

	/** constructor with id */
	public TYxAcPlatformDTO(String id) {
		// The id constructor goes through setId, so the object holds only its key until the other
		// setters run.
		this.setId(id);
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

	public String getAcCode() {
		return acCode;
	}

	public void setAcCode(String acCode) {
		this.acCode = acCode;
	}

	public String getAcName() {
		return acName;
	}

	public void setAcName(String acName) {
		this.acName = acName;
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getPlatformCode() {
		return platformCode;
	}

	public void setPlatformCode(String platformCode) {
		this.platformCode = platformCode;
	}
}
