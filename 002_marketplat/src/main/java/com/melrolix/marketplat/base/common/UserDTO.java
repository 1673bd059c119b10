package com.melrolix.marketplat.base.common;

/**
 * The signed-in user of the admin screens as the group-buy screens read it from session "UserDTO":
 * the merchant's company restricts the activities they reach.
 */
public class UserDTO {

	/** 商家Id */
	private String productCompanyId;

	public String getProductCompanyId() {
		return productCompanyId;
	}

	public void setProductCompanyId(String productCompanyId) {
		this.productCompanyId = productCompanyId;
	}
}
