package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Uploaded file of an extended property (table YX_AC_EXTPROP_FILE), linked from
 * TYxAcExtpropDTO.file. savePath is relative to the upload folder ("yyyyMMdd/name"). fieldName is
 * not stored: it is the form field the file came from.
 */
public class TYxAcExtpropFileDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String propType;
	private String fileName;
	private long fileLength;
	private String savePath;
	private String fieldName;

	public TYxAcExtpropFileDTO() {
	}

	public TYxAcExtpropFileDTO(String id) {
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

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileLength() {
		return fileLength;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

}
