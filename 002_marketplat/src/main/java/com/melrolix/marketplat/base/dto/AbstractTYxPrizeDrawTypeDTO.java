/*
 * Holds one draw type's settings as plain fields read and written through getter and setter pairs
 * with no checks. The activity appears twice, as the linked TYxActivityDTO object and as the
 * separate acId string, and this class does not keep the two in step.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

public abstract class AbstractTYxPrizeDrawTypeDTO extends DtoSupport  {

	private String id;
	// 抽奖类型图片
	private String typeImg;

	// 抽奖类型描述
	private String typeDescrip;
	
	/**
	 * Setting this object does not update acId, and setting acId does not update this object.
	 */
	private TYxActivityDTO tbTYxActivityDTO;
	//抽奖类型名称
	private String typeName;
	
	//类型编码 
	private String typeCode;
	
	//规则类型onetime:每个用户一次一个奖  manytime:每个用户多次一个奖
	private String ruleType;
	
	private String acId;
	
	private String userTypeCode;
	
	/**
	 * Boxed Integer, so it may be null when unset; unboxing that null into an int throws a
	 * NullPointerException.
	 */
	private Integer maxPwCount;
	
	private Integer userLoginSn;

	/** default constructor */
	public AbstractTYxPrizeDrawTypeDTO() {
	}

	/**
	 * Sets the id through setId, so an override of setId in a subclass runs during construction.
	 */
	public AbstractTYxPrizeDrawTypeDTO(String id) {
		setId(id);
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeImg() {
		return this.typeImg;
	}

	public void setTypeImg(String typeImg) {
		this.typeImg = typeImg;
	}

	public String getTypeDescrip() {
		return this.typeDescrip;
	}

	public void setTypeDescrip(String typeDescrip) {
		this.typeDescrip = typeDescrip;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getRuleType() {
		return ruleType;
	}

	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}

	public TYxActivityDTO getTbTYxActivityDTO() {
		return tbTYxActivityDTO;
	}

	public void setTbTYxActivityDTO(TYxActivityDTO tbTYxActivityDTO) {
		this.tbTYxActivityDTO = tbTYxActivityDTO;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getUserTypeCode() {
		return userTypeCode;
	}

	public void setUserTypeCode(String userTypeCode) {
		this.userTypeCode = userTypeCode;
	}

	public Integer getMaxPwCount() {
		return maxPwCount;
	}

	public void setMaxPwCount(Integer maxPwCount) {
		this.maxPwCount = maxPwCount;
	}

	public Integer getUserLoginSn() {
		return userLoginSn;
	}

	public void setUserLoginSn(Integer userLoginSn) {
		this.userLoginSn = userLoginSn;
	}
	

}
