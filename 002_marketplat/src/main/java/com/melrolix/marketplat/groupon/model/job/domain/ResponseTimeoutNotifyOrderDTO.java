package com.melrolix.marketplat.groupon.model.job.domain;

/**
 * The result for one order in the shop's answer to setOrderInvalid (success, stagepayed, payed, failed).
 */
public class ResponseTimeoutNotifyOrderDTO {

	private String acId;
	private String orderId;
	private String result;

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

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
