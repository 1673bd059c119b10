/*
 * Carries one uploaded file as a Struts FormFile for a form handled elsewhere.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import org.apache.struts.upload.FormFile;

public class AcExtproUploadDTO extends DtoSupport {

	private FormFile upfile;

	public FormFile getUpfile() {
		return upfile;
	}

	public void setUpfile(FormFile upfile) {
		this.upfile = upfile;
	}
}
