package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Data row of an opportunity condition (YX_AC_PRECOND_DATA): dataId names a product, oppCondId the
 * TYxAcPrecondOppDTO it belongs to.
 */
public class TYxAcPrecondDataDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String dataId;
	private String oppCondId;

	public TYxAcPrecondDataDTO() {
	}

	public TYxAcPrecondDataDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getOppCondId() {
		return oppCondId;
	}

	public void setOppCondId(String oppCondId) {
		this.oppCondId = oppCondId;
	}

}
