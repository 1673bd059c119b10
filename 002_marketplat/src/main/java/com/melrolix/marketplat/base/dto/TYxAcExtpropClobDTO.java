/*
 * Plain bean holding one long text value with its propType; the value itself is only stored and
 * returned, never checked.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Long text value of an extended property (table YX_AC_EXTPROP_CLOB), linked from
 * TYxAcExtpropDTO.clob.
 */
public class TYxAcExtpropClobDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String propType;
	/**
	 * Text with U+0000 characters should go through HtmlStringUtil.handleClobZeroChar before it is
	 * stored, since the database and its driver do not take them.
	 */
	private String clobValue;

	public TYxAcExtpropClobDTO() {
	}

	public TYxAcExtpropClobDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPropType() {
		return propType;
	}

	public void setPropType(String propType) {
		this.propType = propType;
	}

	public String getClobValue() {
		return clobValue;
	}

	public void setClobValue(String clobValue) {
		this.clobValue = clobValue;
	}

}
