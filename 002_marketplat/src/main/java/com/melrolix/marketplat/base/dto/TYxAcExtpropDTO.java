package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Value of one extended property of one object (table YX_AC_EXTPROP): condCode is the config id,
 * dataId the object (activity, product, ...). A plain value is in propValue; a long text in clob,
 * an uploaded file in file. fileId reads the same FILE_ID column as file and is only written by
 * the native update of YxAcExtpropDAO.updateExpById.
 */
public class TYxAcExtpropDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String propType;
	private String condCode;
	private String dataId;
	private String propValue;
	private String fileId;
	private TYxAcExtpropFileDTO file;
	private TYxAcExtpropClobDTO clob;

	public TYxAcExtpropDTO() {
	}

	public TYxAcExtpropDTO(String id) {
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

	public String getCondCode() {
		return condCode;
	}

	public void setCondCode(String condCode) {
		this.condCode = condCode;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getPropValue() {
		return propValue;
	}

	public void setPropValue(String propValue) {
		this.propValue = propValue;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public TYxAcExtpropFileDTO getFile() {
		return file;
	}

	public void setFile(TYxAcExtpropFileDTO file) {
		this.file = file;
	}

	public TYxAcExtpropClobDTO getClob() {
		return clob;
	}

	public void setClob(TYxAcExtpropClobDTO clob) {
		this.clob = clob;
	}

}
