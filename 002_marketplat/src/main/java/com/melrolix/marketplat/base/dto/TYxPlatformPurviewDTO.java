/*
 * Holds one permission row saying which activity type a platform may carry: the platform id, the
 * activity type code and a purview value. Each row pairs one platform with one type, so a platform
 * allowed several types needs several rows. The purview text is stored as given, with no meaning
 * fixed here.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 平台可投放的活动类型表 (YX_PLATFORM_PURVIEW)
 */
public class TYxPlatformPurviewDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String platformId;		// 平台id
	private String acTypeCode;		// 活动类型编码
	private String purview;		// 权限

	/** default constructor */
	public TYxPlatformPurviewDTO() {
	}

	/** constructor with id */
	public TYxPlatformPurviewDTO(String id) {
		this.setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getAcTypeCode() {
		return acTypeCode;
	}

	public void setAcTypeCode(String acTypeCode) {
		this.acTypeCode = acTypeCode;
	}

	public String getPurview() {
		return purview;
	}

	public void setPurview(String purview) {
		this.purview = purview;
	}
}
