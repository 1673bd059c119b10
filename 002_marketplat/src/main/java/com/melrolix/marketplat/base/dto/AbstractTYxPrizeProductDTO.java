/*
 * Holds one prize definition as plain fields with getter and setter pairs and no validation. The
 * owning activity is stored only as the acId string, while a linked TYNewxPrizeRecordDTO is kept
 * as an object reference. Flags such as status, isWin and pubIndependent are strings, so this
 * class places no limit on their values.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * AbstractTYxPrizeProductDTO entity provides the base persistence definition of
 * the TYxPrizeProductDTO entity.
 * 
 */
public abstract class AbstractTYxPrizeProductDTO extends DtoSupport {

	private String id;
	// 奖品代码
	private String prizeCode;

	// 奖品价值
	private Double prizePrice;

	// 奖品所属活动
	private String acId;
	// 奖品图片
	private String prizeImg;
	// 是否有效
	private String status;
	// 修改时间
	private Date upTime;
	// 奖品详细信息
	private String prizeDescri;
	// 创建时间
	private Date createTime;
	//奖品名称
	private String prizeName;
	//是否有效奖品
	private String isWin;
	//奖品类型
	private String prizeType;
	//领取类型
	private String getType;
	//单独奖品外键最大Id
	private String dataIds;
	//关联实体
	private TYNewxPrizeRecordDTO tbTYNewxPrizeRecordDTO;
	//是否独立发布
	private String pubIndependent;
	//发布类型
	private String pubType;
	//刷新时间
	private Integer pubRefresh;

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrizeCode() {
		return this.prizeCode;
	}

	public void setPrizeCode(String prizeCode) {
		this.prizeCode = prizeCode;
	}

	/**
	 * Returns a Double, so the value may be null when unset, and prices carry binary
	 * floating-point rounding: for example, 0.1 plus 0.2 does not come out exactly as 0.3.
	 */
	public Double getPrizePrice() {
		return this.prizePrice;
	}

	public void setPrizePrice(Double prizePrice) {
		this.prizePrice = prizePrice;
	}

	public String getAcId() {
		return this.acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getPrizeImg() {
		return this.prizeImg;
	}

	public void setPrizeImg(String prizeImg) {
		this.prizeImg = prizeImg;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the stored Date reference itself. Calling setTime on the result changes this
	 * object's upTime without going through the setter.
	 */
	public Date getUpTime() {
		return this.upTime;
	}

	public void setUpTime(Date upTime) {
		this.upTime = upTime;
	}

	public String getPrizeDescri() {
		return this.prizeDescri;
	}

	public void setPrizeDescri(String prizeDescri) {
		this.prizeDescri = prizeDescri;
	}

	/**
	 * Returns the stored Date itself, not a copy, so changing the result changes createTime.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public String getIsWin() {
		return isWin;
	}

	public void setIsWin(String isWin) {
		this.isWin = isWin;
	}

	public String getPrizeType() {
		return prizeType;
	}

	public void setPrizeType(String prizeType) {
		this.prizeType = prizeType;
	}

	/**
	 * The field is named getType, so its accessor reads as getGetType; the field name is used as
	 * it stands.
	 */
	public String getGetType() {
		return getType;
	}

	public void setGetType(String getType) {
		this.getType = getType;
	}

	public String getDataIds() {
		return dataIds;
	}

	public void setDataIds(String dataIds) {
		this.dataIds = dataIds;
	}

	/**
	 * Returns the linked object reference as stored; this class does not fill it in from any id.
	 */
	public TYNewxPrizeRecordDTO getTbTYNewxPrizeRecordDTO() {
		return tbTYNewxPrizeRecordDTO;
	}

	public void setTbTYNewxPrizeRecordDTO(TYNewxPrizeRecordDTO tbTYNewxPrizeRecordDTO) {
		this.tbTYNewxPrizeRecordDTO = tbTYNewxPrizeRecordDTO;
	}

	public String getPubIndependent() {
		return pubIndependent;
	}

	public void setPubIndependent(String pubIndependent) {
		this.pubIndependent = pubIndependent;
	}

	public String getPubType() {
		return pubType;
	}

	public void setPubType(String pubType) {
		this.pubType = pubType;
	}

	/**
	 * Boxed Integer that may be null; reading it into an int while it is null throws a
	 * NullPointerException.
	 */
	public Integer getPubRefresh() {
		return pubRefresh;
	}

	public void setPubRefresh(Integer pubRefresh) {
		this.pubRefresh = pubRefresh;
	}

	/** default constructor */
	public AbstractTYxPrizeProductDTO() {
	}

	/**
	 * Sets the id through setId, so an override of setId in a subclass runs during construction.
	 */
	public AbstractTYxPrizeProductDTO(String id) {
		setId(id);
	}
}
