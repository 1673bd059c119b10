/*
 * Describes one stored file of an extended property with an id, its property type, name, file
 * type, length and save path.
 */
package com.melrolix.marketplat.base.dto;

import java.io.Serializable;

/**
 * YxAcExtpropFile entity: a row of YX_AC_EXTPROP_FILE read or written by native SQL
 * (YxExtpropDAO).
 */

public class YxAcExtpropFile implements Serializable {

	// Fields

	private String id;
	private String propType;
	private String fileName;
	private String fileType;
	/**
	 * The length is a primitive int, so an unset length reads as 0, and a length above
	 * Integer.MAX_VALUE bytes cannot be held.
	 */
	private int fileLength;
	/**
	 * The path is kept exactly as given; nothing here joins it to a base folder or checks that it
	 * exists.
	 */
	private String savePath;

	// Constructors

	/** default constructor */
	public YxAcExtpropFile() {
	}

	// Property accessors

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

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return this.fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public int getFileLength() {
		return this.fileLength;
	}

	public void setFileLength(int fileLength) {
		this.fileLength = fileLength;
	}

	public String getSavePath() {
		return this.savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

}
