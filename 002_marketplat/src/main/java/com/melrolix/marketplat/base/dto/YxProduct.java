/*
 * Holds one product row together with the display names of its company, type and brand, read next
 * to their ids. Nothing here links companyId to companyName or typeId to typeName, so each pair is
 * filled on its own and a name can disagree with its id. Prices are Double and the counts are
 * Integer, so each can be null; every setter stores its argument unchecked.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * A product (YX_PRODUCT) as YxProductDAO reads and writes it by native SQL, with the names of its
 * company, type and brand; brandType is the brand id (BRAND_ID), desc the description (PRODUCT_DESC).
 */
public class YxProduct extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * The field keeps this spelling, so its accessors are getRpoductType and setRpoductType, and
	 * bean-style access such as form binding or reflection must use that name.
	 */
	private String rpoductType;
	private String sourceType;
	private String platformId;
	/**
	 * A String, so leading zeros are kept and values sort as text, with "10" before "9".
	 */
	private String productnum;
	private String companyId;
	private String companyName;
	private String typeId;
	private String typeName;
	private String brandType;
	private String brandName;
	private String productName;
	private String desc;
	private String color;
	private String specification;
	private String feature;
	/**
	 * An Integer under this name, with accessors getStoce and setStoce; unset means null, not 0.
	 */
	private Integer stoce;
	/**
	 * Both prices are Double, so sums and comparisons carry binary floating-point rounding, with
	 * 0.1 + 0.2 giving 0.30000000000000004, and unboxing a null price throws NullPointerException.
	 */
	private Double marketPrice;
	private Double mallPrice;
	/**
	 * Plain text; this class fixes no values for it.
	 */
	private String synState;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRpoductType() {
		return rpoductType;
	}

	public void setRpoductType(String rpoductType) {
		this.rpoductType = rpoductType;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getProductnum() {
		return productnum;
	}

	public void setProductnum(String productnum) {
		this.productnum = productnum;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getBrandType() {
		return brandType;
	}

	public void setBrandType(String brandType) {
		this.brandType = brandType;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public Integer getStoce() {
		return stoce;
	}

	public void setStoce(Integer stoce) {
		this.stoce = stoce;
	}

	public Double getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(Double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public Double getMallPrice() {
		return mallPrice;
	}

	public void setMallPrice(Double mallPrice) {
		this.mallPrice = mallPrice;
	}

	public String getSynState() {
		return synState;
	}

	public void setSynState(String synState) {
		this.synState = synState;
	}
}
