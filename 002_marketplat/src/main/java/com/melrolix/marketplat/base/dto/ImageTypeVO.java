/*
 * Pairs a form input name with an image type code and its description, as plain strings without
 * checks.
 */
package com.melrolix.marketplat.base.dto;

public class ImageTypeVO {
	/**
	 * Form field name tied to this image type; nothing here checks that it exists.
	 */
	private String inputName;
	private String imageTypeCode;//图片类型
	private String imageTypeDesc;//图片类型desc
	public String getInputName() {
		return inputName;
	}
	public void setInputName(String inputName) {
		this.inputName = inputName;
	}
	public String getImageTypeCode() {
		return imageTypeCode;
	}
	public void setImageTypeCode(String imageTypeCode) {
		this.imageTypeCode = imageTypeCode;
	}
	public String getImageTypeDesc() {
		return imageTypeDesc;
	}
	public void setImageTypeDesc(String imageTypeDesc) {
		this.imageTypeDesc = imageTypeDesc;
	}
}
