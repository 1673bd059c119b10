/*
 * Plain mutable bean of five strings, each read and written only through its matching getter and
 * setter, with no checks or conversion; unset fields stay null.
 */
package com.melrolix.marketplat.groupon.model.job.domain;

/**
 * The answer to confirmActivityPrize (the final amounts of settled products): its head and result.
 */
public class ResponseFinalAmountNotifyDTO {

	private String seq;
	private String serviceId;
	private String code;
	private String message;
	/**
	 * One string for the whole answer, where ResponseTimeoutNotifyDTO holds a list of results, one
	 * per order.
	 */
	private String result;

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

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
