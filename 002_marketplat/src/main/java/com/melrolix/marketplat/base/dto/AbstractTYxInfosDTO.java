package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Base of TYxInfosDTO, an information entry; its equals and hashCode use id.
 */
public abstract class AbstractTYxInfosDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;

	public AbstractTYxInfosDTO() {
	}

	public AbstractTYxInfosDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
