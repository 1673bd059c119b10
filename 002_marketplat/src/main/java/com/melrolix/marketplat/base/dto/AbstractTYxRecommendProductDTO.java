package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Base of TYxRecommendProductDTO, a recommended product; its equals and hashCode use id.
 */
public abstract class AbstractTYxRecommendProductDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;

	public AbstractTYxRecommendProductDTO() {
	}

	public AbstractTYxRecommendProductDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
