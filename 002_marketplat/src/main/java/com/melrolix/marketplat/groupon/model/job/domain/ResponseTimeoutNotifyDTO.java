/*
 * Plain mutable bean: the four head strings and the order list are set and read through matching
 * getters and setters, with no checks.
 */
package com.melrolix.marketplat.groupon.model.job.domain;

import java.util.List;

/**
 * The shop's answer to setOrderInvalid: its head and the result of each order.
 */
public class ResponseTimeoutNotifyDTO {

	private String seq;
	private String serviceId;
	private String code;
	private String message;
	/**
	 * The list is stored and returned as given, not copied, so a change made through either
	 * reference shows in the other; it stays null until setOrders is called.
	 */
	private List<ResponseTimeoutNotifyOrderDTO> orders;

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<ResponseTimeoutNotifyOrderDTO> getOrders() {
		return orders;
	}

	public void setOrders(List<ResponseTimeoutNotifyOrderDTO> orders) {
		this.orders = orders;
	}

}
