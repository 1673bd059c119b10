package com.melrolix.marketplat.base.extbase.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Custom display area of a page (table YX_AC_CUSTOM_DISPLAY): for the object dataId and the page
 * kind templateType, the place tagId shows dataContent (an image path, a colour or a text) or, for HTML,
 * the TYxAcCustomClobDTO named by clobId. dataType tells which (d_img, d_html, d_bg, ...); url is
 * the link of an image.
 */
public class TYxAcCustomDisplayDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String dataId;
	private String templateType;
	private String tagId;
	private String dataType;
	private String dataContent;
	private String clobId;
	private String url;

	public TYxAcCustomDisplayDTO() {
	}

	public TYxAcCustomDisplayDTO(String id) {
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

	public String getTemplateType() {
		return templateType;
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDataContent() {
		return dataContent;
	}

	public void setDataContent(String dataContent) {
		this.dataContent = dataContent;
	}

	public String getClobId() {
		return clobId;
	}

	public void setClobId(String clobId) {
		this.clobId = clobId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
