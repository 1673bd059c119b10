/*
 * Pairs an activity (id, code and type code) with the platform it is placed on (id and code) as
 * five strings. It implements Serializable directly instead of extending DtoSupport, so it can be
 * stored on its own.
 */
package com.melrolix.marketplat.base.dto;

import java.io.Serializable;

/**
 * 活动与投放平台的对照，缓存用
 */
public class ActivityAndPlatDTO implements Serializable {

	/**
	 * A fixed serial version lets copies written before a compatible field change still be read
	 * back.
	 */
	private static final long serialVersionUID = 1L;

	private String platId;		// 平台id
	private String platCode;		// 平台编码
	private String acId;		// 活动id
	private String acCode;		// 活动编码
	private String acType;		// 活动类型编码

	/** default constructor */
	public ActivityAndPlatDTO() {
	}

	public String getPlatId() {
		return platId;
	}

	public void setPlatId(String platId) {
		this.platId = platId;
	}

	public String getPlatCode() {
		return platCode;
	}

	public void setPlatCode(String platCode) {
		this.platCode = platCode;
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

	public String getAcType() {
		return acType;
	}

	public void setAcType(String acType) {
		this.acType = acType;
	}
}
