/*
 * Holds one picture record's fields as a plain serializable bean with getters and setters. toJson
 * renders those fields as a single-quoted object literal. The string constants give the type
 * reference and the name of each property, so callers can refer to a property by string.
 */
package com.melrolix.marketplat.base.dto;

import java.io.Serializable;

public class YxProductPictures implements Serializable{
	
	
	public static final String REF = "YxProductPictures";

	/**
	 * Each PROP_ value matches the field name below. fCompanyId keeps its lowercase f here, while
	 * its accessors are getFCompanyId and setFCompanyId.
	 */
	public static final String PROP_ID = "id";
	public static final String PROP_PRODUCTID = "productId";
	public static final String PROP_PICURL = "picUrl";
	public static final String PROP_SORT = "sort";
	public static final String PROP_ISTEMP = "isTemp";
	public static final String PROP_PICTYPE = "picType";
	public static final String PROP_FCOMPANYID = "fCompanyId";

	private String id;
	private String productId;
	private String picUrl;
	private Integer sort;
	private String isTemp;
	private String picType;
	private String fCompanyId;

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

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getIsTemp() {
		return isTemp;
	}

	public void setIsTemp(String isTemp) {
		this.isTemp = isTemp;
	}

	public String getPicType() {
		return picType;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}

	public String getFCompanyId() {
		return fCompanyId;
	}

	public void setFCompanyId(String fCompanyId) {
		this.fCompanyId = fCompanyId;
	}
	
	/**
	 * Appends every field as key:'value' in declaration order and quotes the Integer sort like the
	 * strings. A null field is appended as the text null, so sort 3 with isTemp unset gives
	 * sort:'3',isTemp:'null'.
	 */
	public String toJson(){		
		return new StringBuilder()
					.append("{id:'").append(id).append("',")
					.append("productId:'").append(productId).append("',")
					.append("picUrl:'").append(picUrl).append("',")
					.append("sort:'").append(sort).append("',")
					.append("isTemp:'").append(isTemp).append("',")
					.append("picType:'").append(picType).append("',")
					.append("fCompanyId:'").append(fCompanyId).append("'}")
					.toString();
	}
	
}
