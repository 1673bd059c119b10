/*
 * Holds one link between an information entry and a category as three string ids. Nothing here
 * checks that infoId or bitId name an existing row.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Base of TYxInfoBitInfosDTO: links an information entry (infoId) to a category (bitId).
 */
public abstract class AbstractTYxInfoBitInfosDTO extends DtoSupport {

	/**
	 * Fixed so a serialized instance keeps the same stream version while the class changes
	 * compatibly.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String bitId;
	private String infoId;

	public AbstractTYxInfoBitInfosDTO() {
	}

	public AbstractTYxInfoBitInfosDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBitId() {
		return bitId;
	}

	public void setBitId(String bitId) {
		this.bitId = bitId;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

}
