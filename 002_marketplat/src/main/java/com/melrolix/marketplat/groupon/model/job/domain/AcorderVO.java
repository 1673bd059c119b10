package com.melrolix.marketplat.groupon.model.job.domain;

import java.util.Date;

/**
 * A group-buy order as the timeout jobs read it: its activity, order id, whether the deposit is
 * refundable and when the unpaid rest falls due.
 */
public class AcorderVO {

	private String acId;
	private String orderId;
	private String depRefundable;
	private Date depositIvtime;

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getDepRefundable() {
		return depRefundable;
	}

	public void setDepRefundable(String depRefundable) {
		this.depRefundable = depRefundable;
	}

	public Date getDepositIvtime() {
		return depositIvtime;
	}

	public void setDepositIvtime(Date depositIvtime) {
		this.depositIvtime = depositIvtime;
	}

}
