/*
 * Holds one extended-property definition as a plain bean: every field has a getter and setter, and
 * no method checks or converts a value. Other objects refer to it only by string ids, not by
 * object references. areaId points to a TYxAcExtpropAreaDTO, and property values in
 * TYxAcExtpropDTO point back to this id through condCode.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Fields of an extended-property definition (table YX_EXTPROP_CONFIG). The id is the property
 * code that YX_AC_EXTPROP.COND_CODE refers to; condOptions holds the option list as JSON
 * {"content":[{"key":..,"value":..},..]}.
 */
public abstract class AbstractTYxExtpropConfigDTO extends DtoSupport {

	private String id;
	/**
	 * TYxAcExtpropDTO, TYxAcExtpropClobDTO and TYxAcExtpropFileDTO each have a propType field of
	 * the same name; nothing in this class ties them together.
	 */
	private String propType;
	/**
	 * Holds the id of a TYxAcExtpropAreaDTO, not that area's areaCode, which is a separate field
	 * there.
	 */
	private String areaId;
	private String condName;
	private String acType;
	private String condType;
	private String showType;
	private String showStyle;
	/**
	 * Kept as the raw JSON string; nothing here parses it, so a malformed value only shows up in
	 * the code that reads it.
	 */
	private String condOptions;
	private String description;
	/**
	 * Boxed Integer, so it is null when no number was set. Code that sorts definitions by it or
	 * unboxes it must handle null.
	 */
	private Integer serialnum;
	private String xmlCode;
	private String notnull;
	private String notnullRelcode;
	private String fatherCode;
	private String showRelyId;
	private String showRelyContent;
	private String showInpendent;
	private String cmsSynConfig;
	private String unit;

	public AbstractTYxExtpropConfigDTO() {
	}

	/**
	 * Sets only the id, the property code; every other field stays null until its setter is
	 * called.
	 */
	public AbstractTYxExtpropConfigDTO(String id) {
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

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getCondName() {
		return condName;
	}

	public void setCondName(String condName) {
		this.condName = condName;
	}

	public String getAcType() {
		return acType;
	}

	public void setAcType(String acType) {
		this.acType = acType;
	}

	public String getCondType() {
		return condType;
	}

	public void setCondType(String condType) {
		this.condType = condType;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getShowStyle() {
		return showStyle;
	}

	public void setShowStyle(String showStyle) {
		this.showStyle = showStyle;
	}

	public String getCondOptions() {
		return condOptions;
	}

	public void setCondOptions(String condOptions) {
		this.condOptions = condOptions;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getSerialnum() {
		return serialnum;
	}

	public void setSerialnum(Integer serialnum) {
		this.serialnum = serialnum;
	}

	public String getXmlCode() {
		return xmlCode;
	}

	public void setXmlCode(String xmlCode) {
		this.xmlCode = xmlCode;
	}

	public String getNotnull() {
		return notnull;
	}

	public void setNotnull(String notnull) {
		this.notnull = notnull;
	}

	public String getNotnullRelcode() {
		return notnullRelcode;
	}

	public void setNotnullRelcode(String notnullRelcode) {
		this.notnullRelcode = notnullRelcode;
	}

	public String getFatherCode() {
		return fatherCode;
	}

	public void setFatherCode(String fatherCode) {
		this.fatherCode = fatherCode;
	}

	public String getShowRelyId() {
		return showRelyId;
	}

	public void setShowRelyId(String showRelyId) {
		this.showRelyId = showRelyId;
	}

	public String getShowRelyContent() {
		return showRelyContent;
	}

	public void setShowRelyContent(String showRelyContent) {
		this.showRelyContent = showRelyContent;
	}

	public String getShowInpendent() {
		return showInpendent;
	}

	public void setShowInpendent(String showInpendent) {
		this.showInpendent = showInpendent;
	}

	public String getCmsSynConfig() {
		return cmsSynConfig;
	}

	public void setCmsSynConfig(String cmsSynConfig) {
		this.cmsSynConfig = cmsSynConfig;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
