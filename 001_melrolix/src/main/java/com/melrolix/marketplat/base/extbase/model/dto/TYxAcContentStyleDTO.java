package com.melrolix.marketplat.base.extbase.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Text style of one content (contentCode, e.g. acProductName) of one object (dataId of kind
 * dataType, e.g. d_acproduct) of the activity acId (table YX_AC_CONTENT_STYLE). styleValue keeps
 * the settings as "key:value;...", htmlHead and htmlEnd the HTML that wraps the text.
 */
public class TYxAcContentStyleDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String acId;
	private String dataId;
	private String dataType;
	private String contentType;
	private String contentCode;
	private String styleValue;
	private String htmlHead;
	private String htmlEnd;

	public TYxAcContentStyleDTO() {
	}

	public TYxAcContentStyleDTO(String id) {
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

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentCode() {
		return contentCode;
	}

	public void setContentCode(String contentCode) {
		this.contentCode = contentCode;
	}

	public String getStyleValue() {
		return styleValue;
	}

	public void setStyleValue(String styleValue) {
		this.styleValue = styleValue;
	}

	public String getHtmlHead() {
		return htmlHead;
	}

	public void setHtmlHead(String htmlHead) {
		this.htmlHead = htmlHead;
	}

	public String getHtmlEnd() {
		return htmlEnd;
	}

	public void setHtmlEnd(String htmlEnd) {
		this.htmlEnd = htmlEnd;
	}

}
