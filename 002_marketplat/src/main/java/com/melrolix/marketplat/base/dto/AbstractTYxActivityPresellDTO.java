package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Base of TYxActivityPresellDTO, the presell part of an activity; its equals and hashCode use acId.
 */
public abstract class AbstractTYxActivityPresellDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String acId;

	public AbstractTYxActivityPresellDTO() {
	}

	public AbstractTYxActivityPresellDTO(String id) {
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

}
