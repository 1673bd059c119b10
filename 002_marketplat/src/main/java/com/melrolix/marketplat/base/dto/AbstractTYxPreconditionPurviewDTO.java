package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Area permission of a condition rule: the rule configId may be used in the area areaCode.
 * The rule's preconditionPurviews are these rows.
 */
public abstract class AbstractTYxPreconditionPurviewDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String areaCode;
	private String configId;
	private String platformId;

	public AbstractTYxPreconditionPurviewDTO() {
	}

	public AbstractTYxPreconditionPurviewDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getConfigId() {
		return configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

}
