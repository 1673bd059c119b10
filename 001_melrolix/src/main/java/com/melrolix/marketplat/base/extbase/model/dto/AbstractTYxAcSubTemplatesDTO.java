/*
 * An abstract bean holds one sub-template record: its parent link, type, name, line limits,
 * availability flag, file locations, thumbnail and timestamps. Setters store values as given, so
 * the Long line limits and Date fields may be null, and nothing here keeps minLine at or below
 * maxLine.
 */
package com.melrolix.marketplat.base.extbase.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

public abstract class AbstractTYxAcSubTemplatesDTO extends DtoSupport {

	private String id;

	private String templateType;

	private Long minLine;

	/**
	 * The getter hands back this same Date object, so a caller changing it changes the bean too;
	 * the same holds for lastEditTime.
	 */
	private Date createTime;

	private String parentId;

	/**
	 * Kept as a String flag; its allowed values are not checked here.
	 */
	private String isAvailable;

	private String fileModule;

	private Long maxLine;

	private String templateName;

	private String thumbnailAdd;

	private Date lastEditTime;

	private String fileStyleDir;

	public AbstractTYxAcSubTemplatesDTO() {
	}

	/**
	 * Goes through setId rather than the field, so a subclass overriding setId also runs during
	 * construction.
	 */
	public AbstractTYxAcSubTemplatesDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTemplateType() {
		return templateType;
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

	public Long getMinLine() {
		return minLine;
	}

	public void setMinLine(Long minLine) {
		this.minLine = minLine;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getIsAvailable() {
		return isAvailable;
	}

	public void setIsAvailable(String isAvailable) {
		this.isAvailable = isAvailable;
	}

	public String getFileModule() {
		return fileModule;
	}

	public void setFileModule(String fileModule) {
		this.fileModule = fileModule;
	}

	public Long getMaxLine() {
		return maxLine;
	}

	public void setMaxLine(Long maxLine) {
		this.maxLine = maxLine;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getThumbnailAdd() {
		return thumbnailAdd;
	}

	public void setThumbnailAdd(String thumbnailAdd) {
		this.thumbnailAdd = thumbnailAdd;
	}

	public Date getLastEditTime() {
		return lastEditTime;
	}

	public void setLastEditTime(Date lastEditTime) {
		this.lastEditTime = lastEditTime;
	}

	/**
	 * @return the fileStyleDir
	 */
	public String getFileStyleDir() {
		return fileStyleDir;
	}

	/**
	 * @param fileStyleDir
	 *            the fileStyleDir to set
	 */
	public void setFileStyleDir(String fileStyleDir) {
		this.fileStyleDir = fileStyleDir;
	}

}
