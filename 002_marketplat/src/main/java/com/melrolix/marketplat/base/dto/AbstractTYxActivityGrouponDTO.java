package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Group-buy row of an activity (YX_ACTIVITY_GROUPON), whose key is the activity's id (acId).
 */
public abstract class AbstractTYxActivityGrouponDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String acId;

	public AbstractTYxActivityGrouponDTO() {
	}

	public AbstractTYxActivityGrouponDTO(String id) {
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
