/*
 * Holds the record of one uploaded file: the business id it belongs to, its name, suffix, size,
 * path, upload time, a remark, a delete flag and five spare string slots. It is a Serializable
 * bean with plain getters and setters, so values pass through unchanged and nothing is checked,
 * defaulted or derived.
 */
package com.melrolix.marketplat.common.fileUplad;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field starts as null and stays null until a constructor or setter assigns it; no accessor
 * substitutes a default.
 */
public class TbFileUpload implements Serializable {

	// Fields

	private String fileUploadId;
	private String businessId;
	private String filename;
	private String suffix;
	/**
	 * A boxed Double, so a missing size is null rather than 0, and unboxing it without a check
	 * throws.
	 */
	private Double filesize;
	private String filepath;
	private Date uploadtime;
	private String remark;
	private String delflag;
	private String othre1;
	private String othre2;
	private String othre3;
	private String othre4;
	private String othre5;

	// Constructors

	/** default constructor */
	public TbFileUpload() {
	}

	/** minimal constructor */
	public TbFileUpload(String businessId) {
		// Only the business id is set here; every other field, the upload time included, stays
		// null.
		this.businessId = businessId;
	}

	/** full constructor */
	public TbFileUpload(String businessId, String filename, String suffix,
			Double filesize, String filepath, Date uploadtime, String remark,
			String delflag, String othre1, String othre2, String othre3,
			String othre4, String othre5) {
		// Takes every field except fileUploadId, in declaration order, and stores each argument as
		// given with no null checks or copies.
		this.businessId = businessId;
		this.filename = filename;
		this.suffix = suffix;
		this.filesize = filesize;
		this.filepath = filepath;
		this.uploadtime = uploadtime;
		this.remark = remark;
		this.delflag = delflag;
		this.othre1 = othre1;
		this.othre2 = othre2;
		this.othre3 = othre3;
		this.othre4 = othre4;
		this.othre5 = othre5;
	}

	// Property accessors

	public String getFileUploadId() {
		return this.fileUploadId;
	}

	public void setFileUploadId(String fileUploadId) {
		this.fileUploadId = fileUploadId;
	}

	public String getBusinessId() {
		return this.businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getFilename() {
		return this.filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getSuffix() {
		return this.suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public Double getFilesize() {
		return this.filesize;
	}

	public void setFilesize(Double filesize) {
		this.filesize = filesize;
	}

	public String getFilepath() {
		return this.filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public Date getUploadtime() {
		return this.uploadtime;
	}

	public void setUploadtime(Date uploadtime) {
		this.uploadtime = uploadtime;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDelflag() {
		return this.delflag;
	}

	public void setDelflag(String delflag) {
		this.delflag = delflag;
	}

	public String getOthre1() {
		return this.othre1;
	}

	public void setOthre1(String othre1) {
		this.othre1 = othre1;
	}

	public String getOthre2() {
		return this.othre2;
	}

	public void setOthre2(String othre2) {
		this.othre2 = othre2;
	}

	public String getOthre3() {
		return this.othre3;
	}

	public void setOthre3(String othre3) {
		this.othre3 = othre3;
	}

	public String getOthre4() {
		return this.othre4;
	}

	public void setOthre4(String othre4) {
		this.othre4 = othre4;
	}

	public String getOthre5() {
		return this.othre5;
	}

	public void setOthre5(String othre5) {
		this.othre5 = othre5;
	}

}
