/*
 * Holds one page template record with plain getters and setters. It covers its name, page kind,
 * activity type, three flags, creation and last edit times, a thumbnail address, the folder its
 * files were unpacked to and its page file. The id constructor sets only the id and leaves every
 * other property null.
 */
package com.melrolix.marketplat.base.extbase.model.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * Page template (table YX_AC_TEMPLATES): an uploaded zip unpacked under fileStyleDir, whose page
 * is fileModule. templateType is the page kind (e.g. aclist); isAvailable, isDefault and isSub are
 * "y"/"n".
 */
public class TYxAcTemplatesDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String templateName;
	private String templateType;
	private String acType;
	/**
	 * The three flags are Strings, not booleans. A test must compare text, and a null flag matches
	 * neither of the two accepted values.
	 */
	private String isAvailable;
	private String isDefault;
	private String isSub;
	/**
	 * Both times are mutable java.util.Date objects handed out as they are by their getters, so
	 * changing a returned Date changes this record.
	 */
	private Date createTime;
	private Date lastEditTime;
	private String thumbNailAdd;
	/**
	 * fileStyleDir and fileModule are kept as given; nothing here joins them into a path or checks
	 * that either exists.
	 */
	private String fileStyleDir;
	private String fileModule;

	public TYxAcTemplatesDTO() {
	}

	public TYxAcTemplatesDTO(String id) {
		// Sets the id through setId so that a subclass override runs.
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getTemplateType() {
		return templateType;
	}

	public void setTemplateType(String templateType) {
		this.templateType = templateType;
	}

	public String getAcType() {
		return acType;
	}

	public void setAcType(String acType) {
		this.acType = acType;
	}

	public String getIsAvailable() {
		return isAvailable;
	}

	public void setIsAvailable(String isAvailable) {
		this.isAvailable = isAvailable;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getIsSub() {
		return isSub;
	}

	public void setIsSub(String isSub) {
		this.isSub = isSub;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getLastEditTime() {
		return lastEditTime;
	}

	public void setLastEditTime(Date lastEditTime) {
		this.lastEditTime = lastEditTime;
	}

	public String getThumbNailAdd() {
		return thumbNailAdd;
	}

	public void setThumbNailAdd(String thumbNailAdd) {
		this.thumbNailAdd = thumbNailAdd;
	}

	public String getFileStyleDir() {
		return fileStyleDir;
	}

	public void setFileStyleDir(String fileStyleDir) {
		this.fileStyleDir = fileStyleDir;
	}

	public String getFileModule() {
		return fileModule;
	}

	public void setFileModule(String fileModule) {
		this.fileModule = fileModule;
	}

}
