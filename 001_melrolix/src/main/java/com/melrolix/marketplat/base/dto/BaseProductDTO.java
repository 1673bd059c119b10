/*
 * Holds one base product record as strings: its supplier, category, goods-or-service flag, market
 * price, sync state, picture path and description. The only logic is in getThingTypeName, which
 * derives a display label from thingType each time it is read. Every other accessor stores or
 * returns its field unchanged.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/** 
 * DTO object for domain model class BaseProduct.
 */
public class BaseProductDTO extends DtoSupport {
	private String id;     // 商品ID(对应t_base_product中的Id) 
	private String comId; // 供应商ID  
	private String productName;   // 商品名称   
	private String typeCode;   // 商品分类编号  
	private String typeName;   // 商品分类名称   
	private String thingType;  // 商品或者服务    
	private String thingTypeName;   //商品或者服务名称 to_char 
	private String editTime;   // 记录时间
	private String comName;    //供应商    to_char 
	private String source_Type;     //数据来源 
	/**
	 * Kept as text, so code that compares or adds prices must parse it first.
	 */
	private String market_Price;  //市场价 
	private String synState; //同步状态 
	private String imgSavePath;   //商品图片 
	private String productDesc;   //商品描述 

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
	 * Overwrites thingTypeName on every call, so any value passed to setThingTypeName is replaced
	 * at the next read. Only the exact string "1" yields the physical-goods label; "2", an empty
	 * string or null all lead to the virtual-goods label.
	 */
	public String getThingTypeName() {
		// equals is called on the literal, so a null thingType yields false instead of throwing.
		if ("1".equals(this.thingType))
		{
			this.thingTypeName="实物商品";
		}
		else
		{
			this.thingTypeName="虚拟商品";
		}
		return thingTypeName;
	}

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

	public String getImgSavePath() {
		return imgSavePath;
	}

	public void setImgSavePath(String imgSavePath) {
		this.imgSavePath = imgSavePath;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}



}
