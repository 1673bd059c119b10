package com.melrolix.marketplat.groupon.cache.transfer.dto;

/**
 * An order's state as the shop reports it (intvalid, waiting or valid).
 */
public class OrderInfo {

	private String orderId;
	private String state;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

}
