/*
 * Holds basic product data for lists: ids, name, category, manufacturer, edit time, source, price,
 * sync state, brand and colour. Almost everything is a plain String accessor. The exception is
 * getThingTypeName, which works out its label from thingType on every call rather than returning
 * what was set.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

public class BaseProductDTO extends DtoSupport {
	/**
	 * A fixed serial id, so serialized copies stay compatible while the fields stay compatible.
	 */
	private static final long serialVersionUID = 112L;

	private String id; // 商品编号
	private String comId; // 厂商ID
	private String productName; // 商品名称
	private String typeCode; // 商品类别code
	private String typeName; // 商品类别名称
	private String thingType; // 实物类型
	private String thingTypeName;
	private String editTime; // 编辑时间
	private String comName; //厂商名
	private String source_Type;
	/**
	 * The market price is kept as text, so no number format or rounding is applied.
	 */
	private String market_Price;
	private String synState;

    private String brandName;
	private String color;

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}




	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getThingType() {
		return thingType;
	}

	public void setThingType(String thingType) {
		this.thingType = thingType;
	}

	public String getComName() {
		return comName;
	}

	public void setComName(String comName) {
		this.comName = comName;
	}

	public String getEditTime() {
		return editTime;
	}

	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}

	public String getComId() {
		return comId;
	}

	public void setComId(String comId) {
		this.comId = comId;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	/**
	 * Rewrites the field from thingType on each call, so only "1" gives 实物商品; for example, "0",
	 * null or "2" all give 虚拟商品.
	 */
	public String getThingTypeName() {
		// thingType 0虚拟商品，1为实物商品
		if ("1".equals(thingType))
			thingTypeName = "实物商品";
		else
			thingTypeName = "虚拟商品";
		return thingTypeName;
	}

	/**
	 * The stored value is overwritten by the next getThingTypeName call, so setting it has no
	 * lasting effect on what the getter returns.
	 */
	public void setThingTypeName(String thingTypeName) {
		this.thingTypeName = thingTypeName;
	}

	public String getSource_Type() {
		return source_Type;
	}

	public void setSource_Type(String source_Type) {
		this.source_Type = source_Type;
	}

	public String getMarket_Price() {
		return market_Price;
	}

	public void setMarket_Price(String market_Price) {
		this.market_Price = market_Price;
	}

	public String getSynState() {
		return synState;
	}

	public void setSynState(String synState) {
		this.synState = synState;
	}

}
