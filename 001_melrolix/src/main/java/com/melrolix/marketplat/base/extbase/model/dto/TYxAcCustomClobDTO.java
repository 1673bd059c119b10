/*
 * Has only two string properties: a key and the text block stored under it. When read, the whole
 * block is held in memory as one String.
 */
package com.melrolix.marketplat.base.extbase.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * HTML block of a custom display area (table YX_AC_CUSTOM_CLOB), linked from
 * TYxAcCustomDisplayDTO.clobId.
 */
public class TYxAcCustomClobDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String clobValue;

	public TYxAcCustomClobDTO() {
	}

	public TYxAcCustomClobDTO(String id) {
		// Goes through setId, as the other DTOs do.
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClobValue() {
		return clobValue;
	}

	public void setClobValue(String clobValue) {
		this.clobValue = clobValue;
	}

}
