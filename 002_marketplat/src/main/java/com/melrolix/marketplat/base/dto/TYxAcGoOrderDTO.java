package com.melrolix.marketplat.base.dto;

import java.util.Date;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Group-buy side of an order (YX_AC_GO_ORDER, same id as its YX_AC_ORDER row): the group-buy product
 * ordered, the deposit paid and when the rest falls due.
 */
public class TYxAcGoOrderDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	/** 团购活动商品ID (YX_GO_ACTIVITY_PRODUCT.ID) */
	private String acSkProductId;
	/** 订金金额 */
	private Double depositAmount;
	/** 订金支付时间 */
	private Date depositPaytime;
	/** 余款失效时间 */
	private Date depositIvtime;
	/** 退款状态 */
	private String refundSate;

	public TYxAcGoOrderDTO() {
	}

	public TYxAcGoOrderDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAcSkProductId() {
		return acSkProductId;
	}

	public void setAcSkProductId(String acSkProductId) {
		this.acSkProductId = acSkProductId;
	}

	public Double getDepositAmount() {
		return depositAmount;
	}

	public void setDepositAmount(Double depositAmount) {
		this.depositAmount = depositAmount;
	}

	public Date getDepositPaytime() {
		return depositPaytime;
	}

	public void setDepositPaytime(Date depositPaytime) {
		this.depositPaytime = depositPaytime;
	}

	public Date getDepositIvtime() {
		return depositIvtime;
	}

	public void setDepositIvtime(Date depositIvtime) {
		this.depositIvtime = depositIvtime;
	}

	public String getRefundSate() {
		return refundSate;
	}

	public void setRefundSate(String refundSate) {
		this.refundSate = refundSate;
	}

}
