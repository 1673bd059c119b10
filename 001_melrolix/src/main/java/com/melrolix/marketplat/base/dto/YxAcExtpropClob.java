/*
 * Holds a clobValue string keyed by id, together with a property type and a condition code, and
 * renders itself as labelled text or as quoted key-value text.
 */
package com.melrolix.marketplat.base.dto;

import java.io.Serializable;

/**
 * YxAcExtpropClob entity.
 */

public class YxAcExtpropClob implements Serializable {

	public static final String REF="YxAcExtpropClob";
	public static final String PROP_ID="id";
	public static final String PROP_PROPTYPE="propType";
	public static final String PROP_CLOBVALUE="clobValue";

	// Fields

	private String id;
	private String propType;
	private String clobValue;
	/**
	 * condCode has no PROP_ constant and is absent from both toString and toJson, so neither
	 * output shows it.
	 */
	private String condCode;

	// Constructors

	/** default constructor */
	public YxAcExtpropClob() {
	}

	// Property accessors

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPropType() {
		return this.propType;
	}

	public void setPropType(String propType) {
		this.propType = propType;
	}

	public String getClobValue() {
		return this.clobValue;
	}

	public void setClobValue(String clobValue) {
		this.clobValue = clobValue;
	}
	
	public String getCondCode() {
		return condCode;
	}

	public void setCondCode(String condCode) {
		this.condCode = condCode;
	}

	@Override
	public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("{id()=").append(id).append(",").append("propType()=")
            .append(propType).append(",").append("clobValue()=")
            .append(clobValue).append("}");

        return buffer.toString();
	}

	public String toJson() {
        StringBuilder buffer = new StringBuilder();
        // Values are quoted unchanged, so a null clobValue appears as 'null' and a long value is
        // copied whole into the result.
        buffer.append("{id:'").append(id).append("',").append("propType:'")
	        .append(propType).append("',").append("clobValue:'")
	        .append(clobValue).append("'}");

        return buffer.toString();
	}

}
