/*
 * Groups one prize-win entry for display: the user, activity, platform and draw ids, plus the
 * prize product and prize record DTOs. Unlike the other DTOs it extends nothing and is not
 * declared Serializable. A separate ordering value is held as text.
 */
package com.melrolix.marketplat.base.dto;

/**
 * 导社厅中奖记录实体类
 */
public class AllTYxLotteryPrizeDTO {
	private String userId;

	private String acId;

	private String platfmId;

	private String drawId;

	/**
	 * Nested DTO stored by reference; this class neither copies it nor checks it for null.
	 */
	private TYxPrizeProductDTO tbTYxPrizeProductDTO;

	/**
	 * Holds the winning record as a whole object, not just its id.
	 */
	private TYxPrizeRecordDTO tbTYxPrizeRecordDTO;

	/**
	 * Ordering is kept as a String, so sorting on it as text puts "10" before "9".
	 */
	private String orderbyNum;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getPlatfmId() {
		return platfmId;
	}

	public void setPlatfmId(String platfmId) {
		this.platfmId = platfmId;
	}

	public String getDrawId() {
		return drawId;
	}

	public void setDrawId(String drawId) {
		this.drawId = drawId;
	}

	public String getOrderbyNum() {
		return orderbyNum;
	}

	public void setOrderbyNum(String orderbyNum) {
		this.orderbyNum = orderbyNum;
	}

	public TYxPrizeProductDTO getTbTYxPrizeProductDTO() {
		return tbTYxPrizeProductDTO;
	}

	public void setTbTYxPrizeProductDTO(
			TYxPrizeProductDTO tbTYxPrizeProductDTO) {
		this.tbTYxPrizeProductDTO = tbTYxPrizeProductDTO;
	}

	public TYxPrizeRecordDTO getTbTYxPrizeRecordDTO() {
		return tbTYxPrizeRecordDTO;
	}

	public void setTbTYxPrizeRecordDTO(TYxPrizeRecordDTO tbTYxPrizeRecordDTO) {
		this.tbTYxPrizeRecordDTO = tbTYxPrizeRecordDTO;
	}
}
