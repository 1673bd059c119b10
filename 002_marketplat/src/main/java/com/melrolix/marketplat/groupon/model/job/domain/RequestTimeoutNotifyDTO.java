/*
 * Plain mutable bean: each of its five strings is stored and returned unchanged through its own
 * getter and setter, with no checks, so any field left unset stays null.
 */
package com.melrolix.marketplat.groupon.model.job.domain;

/**
 * One order of the setOrderInvalid request: an expired order the shop is told of.
 */
public class RequestTimeoutNotifyDTO {

	private String acId;
	private String orderId;
	private String stage;
	private String state;
	/**
	 * The getter and setter spell this depositrefundable in all lower case, so that is also its
	 * bean property name.
	 */
	private String depositrefundable;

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

	public String getStage() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDepositrefundable() {
		return depositrefundable;
	}

	public void setDepositrefundable(String depositrefundable) {
		this.depositrefundable = depositrefundable;
	}

}
