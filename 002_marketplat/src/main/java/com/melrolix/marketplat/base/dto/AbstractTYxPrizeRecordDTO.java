/*
 * Holds one prize record as plain fields with getter and setter pairs. The prizeId, typeId, acId
 * and platformId strings sit beside object fields of the matching types, and userMailId sits
 * beside tbTYxUserMailInfoDTO. Setting one side of a pair leaves the other unchanged, so code that
 * fills a record must set both sides. Code that reads a record must read the side that was filled.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 真实中奖记录表，各个抽奖类型发送用户抽奖信息的数据主表
 * 
 */
public abstract class AbstractTYxPrizeRecordDTO extends DtoSupport {

	private String id;

	private String prizeLevel;

	private String prizeId;
	/**
	 * Linked object kept beside prizeId. Neither field is filled from the other.
	 */
	private TYxPrizeProductDTO  tbTYxPrizeProductDTO;
	private String userId;

	private String typeId;
	private TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO;

	private String randCode;

	private String acId;
	private TYxActivityDTO tbTYxActivityDTO;

	// 增加中奖时间
	private Date winDate;
	// 是否中奖
	private String isWin;
	// 是否领取奖品
	private String isGet;
	
	/**
	 * Field named getTime, so its accessor is getGetTime rather than getTime.
	 */
	private Date getTime;
	// 情景id
	private String platformId;
	
	/**
	 * Linked object kept beside platformId. This class never fills it from that id.
	 */
	private TYxPlatformDTO tbTYxPlatformDTO;
	
	//瞬时徽章块码
	private String prizeOnly;
	
	//对应的核销码
	private String proCode;
	
	//发送邮箱的邮件id
	private String userMailId;
	
	
	
	private TYxUserMailInfoDTO tbTYxUserMailInfoDTO;
	
	//发放徽章、核销码的时间
	private Date pubDate;
	// Constructors

	/** default constructor */
	public AbstractTYxPrizeRecordDTO() {
	}

	public AbstractTYxPrizeRecordDTO(String id) {
		setId(id);
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrizeLevel() {
		return this.prizeLevel;
	}

	public void setPrizeLevel(String prizeLevel) {
		this.prizeLevel = prizeLevel;
	}

	public String getPrizeId() {
		return this.prizeId;
	}

	public void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTypeId() {
		return this.typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getRandCode() {
		return this.randCode;
	}

	public void setRandCode(String randCode) {
		this.randCode = randCode;
	}

	public String getAcId() {
		return this.acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	/**
	 * Returns the stored Date reference, not a copy, so mutating it changes winDate in this
	 * record.
	 */
	public Date getWinDate() {
		return this.winDate;
	}

	public void setWinDate(Date winDate) {
		this.winDate = winDate;
	}

	public String getIsWin() {
		return this.isWin;
	}

	public void setIsWin(String isWin) {
		this.isWin = isWin;
	}

	public String getIsGet() {
		return this.isGet;
	}

	public void setIsGet(String isGet) {
		this.isGet = isGet;
	}

	/**
	 * Reads the field named getTime. The doubled prefix follows from the field name.
	 */
	public Date getGetTime() {
		return this.getTime;
	}

	public void setGetTime(Date getTime) {
		this.getTime = getTime;
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public TYxPrizeProductDTO getTbTYxPrizeProductDTO() {
		return tbTYxPrizeProductDTO;
	}

	public void setTbTYxPrizeProductDTO(TYxPrizeProductDTO tbTYxPrizeProductDTO) {
		this.tbTYxPrizeProductDTO = tbTYxPrizeProductDTO;
	}

	public TYxPrizeDrawTypeDTO getTbTYxPrizeDrawTypeDTO() {
		return tbTYxPrizeDrawTypeDTO;
	}

	public void setTbTYxPrizeDrawTypeDTO(TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO) {
		this.tbTYxPrizeDrawTypeDTO = tbTYxPrizeDrawTypeDTO;
	}

	public TYxActivityDTO getTbTYxActivityDTO() {
		return tbTYxActivityDTO;
	}

	public void setTbTYxActivityDTO(TYxActivityDTO tbTYxActivityDTO) {
		this.tbTYxActivityDTO = tbTYxActivityDTO;
	}

	public TYxPlatformDTO getTbTYxPlatformDTO() {
		return tbTYxPlatformDTO;
	}

	public void setTbTYxPlatformDTO(TYxPlatformDTO tbTYxPlatformDTO) {
		this.tbTYxPlatformDTO = tbTYxPlatformDTO;
	}

	public String getPrizeOnly() {
		return prizeOnly;
	}

	public void setPrizeOnly(String prizeOnly) {
		this.prizeOnly = prizeOnly;
	}

	public String getProCode() {
		return proCode;
	}

	public void setProCode(String proCode) {
		this.proCode = proCode;
	}

	public String getUserMailId() {
		return userMailId;
	}

	public void setUserMailId(String userMailId) {
		this.userMailId = userMailId;
	}

	public TYxUserMailInfoDTO getTbTYxUserMailInfoDTO() {
		return tbTYxUserMailInfoDTO;
	}

	public void setTbTYxUserMailInfoDTO(TYxUserMailInfoDTO tbTYxUserMailInfoDTO) {
		this.tbTYxUserMailInfoDTO = tbTYxUserMailInfoDTO;
	}

	public Date getPubDate() {
		return pubDate;
	}

	/**
	 * Stores the caller's Date reference as given, so a later change to that Date object also
	 * shows through getPubDate.
	 */
	public void setPubDate(Date pubDate) {
		this.pubDate = pubDate;
	}

}
