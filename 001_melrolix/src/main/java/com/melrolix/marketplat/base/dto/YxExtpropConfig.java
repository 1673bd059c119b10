/*
 * Holds one extended-property configuration record with nineteen fields, eighteen strings and the
 * Integer serialnum, each paired with a PROP_ constant that holds the field's name. Apart from the
 * two renderers the class has no logic. No field is validated or defaulted, and all of them start
 * null. toString and toJson write every field in declaration order, starting with description and
 * ending with unit.
 */
package com.melrolix.marketplat.base.dto;

import java.io.Serializable;

/**
 * YxExtpropConfig entity.
 */

public class YxExtpropConfig implements Serializable {

	public static final String REF="YxExtpropConfig";
	/**
	 * Each constant equals its field's name exactly, e.g. PROP_NOTNULLRELCODE is "notnullRelcode",
	 * so renaming a field means updating its constant too to keep the two in step.
	 */
	public static final String PROP_DESCRIPTION="description";
	public static final String PROP_SERIALNUM="serialnum";
	public static final String PROP_CONDOPTIONS="condOptions";
	public static final String PROP_SHOWSTYLE="showStyle";
	public static final String PROP_XMLCODE="xmlCode";
	public static final String PROP_NOTNULL="notnull";
	public static final String PROP_NOTNULLRELCODE="notnullRelcode";
	public static final String PROP_ID="id";
	public static final String PROP_PROPTYPE="propType";
	public static final String PROP_AREAID="areaId";
	public static final String PROP_CONDNAME="condName";
	public static final String PROP_ACTYPE="acType";
	public static final String PROP_CONDTYPE="condType";
	public static final String PROP_SHOWTYPE="showType";
	public static final String PROP_FATHERCODE="fatherCode";
	public static final String PROP_SHOWRELYID="showRelyId";
	public static final String PROP_SHOWRELYCONTENT="showRelyContent";
	public static final String PROP_SHOWINPENDENT="showInpendent";
	public static final String PROP_UNIT="unit";

	// Fields

	private String description;
	/**
	 * serialnum is the only non-string field; as an Integer it can be null, and unboxing it
	 * without a check throws NullPointerException.
	 */
	private Integer serialnum;
	private String condOptions;
	private String showStyle;
	private String xmlCode;
	/**
	 * notnull is held as a String, not a boolean, so callers compare text values; nothing here
	 * restricts what it contains.
	 */
	private String notnull;
	private String notnullRelcode;
	/**
	 * id sits in the middle of the field list, and both renderers follow this order, so id is
	 * printed eighth rather than first.
	 */
	private String id;
	private String propType;
	private String areaId;
	private String condName;
	private String acType;
	private String condType;
	private String showType;
	private String fatherCode;
	private String showRelyId;
	private String showRelyContent;
	private String showInpendent;
	private String unit;

	// Constructors

	/** default constructor */
	public YxExtpropConfig() {
	}

	// Property accessors

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getSerialnum() {
		return this.serialnum;
	}

	public void setSerialnum(Integer serialnum) {
		this.serialnum = serialnum;
	}

	public String getCondOptions() {
		return this.condOptions;
	}

	public void setCondOptions(String condOptions) {
		this.condOptions = condOptions;
	}

	public String getShowStyle() {
		return this.showStyle;
	}

	public void setShowStyle(String showStyle) {
		this.showStyle = showStyle;
	}

	public String getXmlCode() {
		return this.xmlCode;
	}

	public void setXmlCode(String xmlCode) {
		this.xmlCode = xmlCode;
	}

	public String getNotnull() {
		return this.notnull;
	}

	public void setNotnull(String notnull) {
		this.notnull = notnull;
	}

	public String getNotnullRelcode() {
		return this.notnullRelcode;
	}

	public void setNotnullRelcode(String notnullRelcode) {
		this.notnullRelcode = notnullRelcode;
	}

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

	public String getAreaId() {
		return this.areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getCondName() {
		return this.condName;
	}

	public void setCondName(String condName) {
		this.condName = condName;
	}

	public String getAcType() {
		return this.acType;
	}

	public void setAcType(String acType) {
		this.acType = acType;
	}

	public String getCondType() {
		return this.condType;
	}

	public void setCondType(String condType) {
		this.condType = condType;
	}

	public String getShowType() {
		return this.showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getFatherCode() {
		return this.fatherCode;
	}

	public void setFatherCode(String fatherCode) {
		this.fatherCode = fatherCode;
	}

	public String getShowRelyId() {
		return this.showRelyId;
	}

	public void setShowRelyId(String showRelyId) {
		this.showRelyId = showRelyId;
	}

	public String getShowRelyContent() {
		return this.showRelyContent;
	}

	public void setShowRelyContent(String showRelyContent) {
		this.showRelyContent = showRelyContent;
	}

	public String getShowInpendent() {
		return this.showInpendent;
	}

	public void setShowInpendent(String showInpendent) {
		this.showInpendent = showInpendent;
	}

	public String getUnit() {
		return this.unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public String toString() {
        // Labels each value as name()= with no quoting, so null fields print as null and commas
        // inside a value cannot be told apart from separators; the output is not JSON.
        StringBuilder buffer = new StringBuilder();
        buffer.append("{description()=").append(description).append(",").append(
            "serialnum()=").append(serialnum).append(",").append(
            "condOptions()=").append(condOptions).append(",").append(
            "showStyle()=").append(showStyle).append(",").append("xmlCode()=")
            .append(xmlCode).append(",").append("notnull()=").append(notnull)
            .append(",").append("notnullRelcode()=").append(notnullRelcode)
            .append(",").append("id()=").append(id).append(",").append(
            "propType()=").append(propType).append(",").append("areaId()=")
            .append(areaId).append(",").append("condName()=").append(condName)
            .append(",").append("acType()=").append(acType).append(",").append(
            "condType()=").append(condType).append(",").append("showType()=")
            .append(showType).append(",").append("fatherCode()=").append(
            fatherCode).append(",").append("showRelyId()=").append(showRelyId)
            .append(",").append("showRelyContent()=").append(showRelyContent)
            .append(",").append("showInpendent()=").append(showInpendent)
            .append(",").append("unit()=").append(unit).append("}");

        return buffer.toString();
	}

	public String toJson() {
        StringBuilder buffer = new StringBuilder();
        // Wraps every value in single quotes, including the Integer serialnum, e.g. serialnum:'3',
        // so a reader sees each value as a string and a null serialnum as 'null'. Keys are
        // unquoted and values single-quoted, a form that a strict JSON parser rejects.
        buffer.append("{description:'").append(description).append("',").append(
            "serialnum:'").append(serialnum).append("',").append(
            "condOptions:'").append(condOptions).append("',").append(
            "showStyle:'").append(showStyle).append("',").append("xmlCode:'")
            .append(xmlCode).append("',").append("notnull:'").append(notnull)
            .append("',").append("notnullRelcode:'").append(notnullRelcode)
            .append("',").append("id:'").append(id).append("',").append(
            "propType:'").append(propType).append("',").append("areaId:'")
            .append(areaId).append("',").append("condName:'").append(condName)
            .append("',").append("acType:'").append(acType).append("',").append(
            "condType:'").append(condType).append("',").append("showType:'")
            .append(showType).append("',").append("fatherCode:'").append(
            fatherCode).append("',").append("showRelyId:'").append(showRelyId)
            .append("',").append("showRelyContent:'").append(showRelyContent)
            .append("',").append("showInpendent:'").append(showInpendent)
            .append("',").append("unit:'").append(unit).append("'}");

        return buffer.toString();
	}

}
