package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Link of an activity to one of its products (YX_SE_ACTIVITY_PRODUCT: ID is the product row's
 * id, AC_ID the activity).
 */
public class TYxSeAcProductDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String acId;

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
