package com.melrolix.marketplat.base.dto;

import org.apache.struts.upload.FormFile;

/**
 * 活动配置表 (YX_ACTIVITY). platformId, platformName and formFile are not stored: they carry the
 * list page's platform and an uploaded file.
 */
public class TYxActivityDTO extends AbstractTYxActivityDTO {

	private static final long serialVersionUID = 1L;

	private String platformId;		// 投放平台id
	private String platformName;	// 投放平台名称
	private FormFile formFile;		// 上传的文件

	/** default constructor */
	public TYxActivityDTO() {
	}

	/** constructor with id */
	public TYxActivityDTO(String id) {
		super(id);
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public FormFile getFormFile() {
		return formFile;
	}

	public void setFormFile(FormFile formFile) {
		this.formFile = formFile;
	}
}
