package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Base of TYxLotPrizesynCodeDTO, a prize sync code; its equals and hashCode use resultCode.
 */
public abstract class AbstractTYxLotPrizesynCodeDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String resultCode;

	public AbstractTYxLotPrizesynCodeDTO() {
	}

	public AbstractTYxLotPrizesynCodeDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

}
