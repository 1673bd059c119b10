package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Row of a subject (special-zone) activity in YX_ACTIVITY_SUBJECT, whose ID is the activity's id
 * (YX_SE_ACTIVITY_PRODUCT.AC_ID refers to it).
 */
public abstract class AbstractTYxActivitySubjectDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String acId;

	public AbstractTYxActivitySubjectDTO() {
	}

	public AbstractTYxActivitySubjectDTO(String acId) {
		setAcId(acId);
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

}
