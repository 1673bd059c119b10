/* Stand-in for the shop's order service class com.melrolix.shopservice.order.service.manager.TOrderDTO (not available); see stubs.shopservice. */
package com.melrolix.shopservice.order.service.manager;

/**
 * An order of the shop: its id, type (21 a group-buy order with a deposit, 11 one paid in full) and
 * pay state (0 unpaid, 1 paid).
 */
public class TOrderDTO {

	private String oarderId;
	private Double orderType;
	private Double payState;

	public String getOarderId() {
		return oarderId;
	}

	public void setOarderId(String oarderId) {
		this.oarderId = oarderId;
	}

	public Double getOrderType() {
		return orderType;
	}

	public void setOrderType(Double orderType) {
		this.orderType = orderType;
	}

	public Double getPayState() {
		return payState;
	}

	public void setPayState(Double payState) {
		this.payState = payState;
	}

}
