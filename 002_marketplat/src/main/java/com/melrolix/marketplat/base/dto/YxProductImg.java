/*
 * Holds one image file of a product: which product, what kind of image, the file's name, type and
 * saved path, its place in the display order and its length. The class stores these values as
 * given and does not read or check the file at savePath.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * An image of a product (YX_PRODUCT_IMG), of type imgType, shown in sort order.
 */
public class YxProductImg extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String productId;
	private String imgType;
	private String fileName;
	private String fileType;
	private String savePath;
	/**
	 * An Integer, so an image with no sort value holds null, and code that orders images must
	 * handle null before unboxing.
	 */
	private Integer sort;
	/**
	 * As an Integer, the length can be at most Integer.MAX_VALUE.
	 */
	private Integer fileLength;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getImgType() {
		return imgType;
	}

	public void setImgType(String imgType) {
		this.imgType = imgType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getFileLength() {
		return fileLength;
	}

	public void setFileLength(Integer fileLength) {
		this.fileLength = fileLength;
	}
}
