/*
 * Plain holder of four strings, an acId, a user id and an opp type and value pair, with a getter
 * and setter for each and no checks or defaults, so unset fields stay null.
 */
package com.melrolix.marketplat.base.precondition.model.vo;

public class AcPrecondRecordBean {
	private String acId;
	private String oppType;
	private String userId;
	private String oppValue;

	public String getAcId() {
		return this.acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getOppType() {
		return this.oppType;
	}

	public void setOppType(String oppType) {
		this.oppType = oppType;
	}

	public String getOppValue() {
		return this.oppValue;
	}

	public void setOppValue(String oppValue) {
		this.oppValue = oppValue;
	}
}
