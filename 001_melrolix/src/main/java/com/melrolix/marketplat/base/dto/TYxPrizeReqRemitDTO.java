/*
 * Holds a prize remittance request, adding a per-remit count, a unit price and three phone-credit
 * fields to its abstract base. Equality and hashing depend only on the inherited id.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TYxPrizeReqRemitDTO extends AbstractTYxPrizeReqRemitDTO {

	/**
	 * The count is a Long while the price beside it is a String, so arithmetic between the two
	 * needs the price parsed first.
	 */
	private Long singleRemitCount;

	private String singlePrizePrice;

	/**
	 * 用于手机话费是否取消
	 */
	private boolean notCanceld = false;

	/**
	 * 用于手机话费投放类型
	 */
	private String opType;

	/**
	 * 用于手机话费受理状态
	 */
	private String stateType;

	/** default constructor */
	public TYxPrizeReqRemitDTO() {
	}

	/**
	 * Id-only equality: two requests with equal ids match even when counts or states differ, and
	 * two null ids also match.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof TYxPrizeReqRemitDTO))
			return false;
		TYxPrizeReqRemitDTO castOther = (TYxPrizeReqRemitDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	/**
	 * Hashes the id alone so that objects equal by id share a hash code.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

	public Long getSingleRemitCount() {
		return singleRemitCount;
	}

	public void setSingleRemitCount(Long singleRemitCount) {
		this.singleRemitCount = singleRemitCount;
	}

	public String getSinglePrizePrice() {
		return singlePrizePrice;
	}

	public void setSinglePrizePrice(String singlePrizePrice) {
		this.singlePrizePrice = singlePrizePrice;
	}

	public boolean isNotCanceld() {
		return notCanceld;
	}

	public void setNotCanceld(boolean notCanceld) {
		this.notCanceld = notCanceld;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getStateType() {
		return stateType;
	}

	public void setStateType(String stateType) {
		this.stateType = stateType;
	}

}
