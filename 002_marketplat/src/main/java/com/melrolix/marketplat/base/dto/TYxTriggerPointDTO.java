package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Trigger point; YxTriggerPointBPO/DAO save, load and delete it by id.
 */
public class TYxTriggerPointDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;

	public TYxTriggerPointDTO() {
	}

	public TYxTriggerPointDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
