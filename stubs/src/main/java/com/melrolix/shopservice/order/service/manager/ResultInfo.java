/* Stand-in for the shop's order service class com.melrolix.shopservice.order.service.manager.ResultInfo (not available); see stubs.shopservice. */
package com.melrolix.shopservice.order.service.manager;

import java.util.List;

/**
 * The answer of the shop's order service: its code ("00000": done) and the orders found.
 */
public class ResultInfo {

	private String resultCode;
	private List resultlist;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public List getResultlist() {
		return resultlist;
	}

	public void setResultlist(List resultlist) {
		this.resultlist = resultlist;
	}

}
