package com.melrolix.marketplat.common.filter;

/**
 * The portal's signed-in user, as the JSON it keeps in the shared cache under the user's uuId (and
 * as B2bTuanGouService.getUserInfo answers): userId is the login name, userType the user's grade.
 */
public class LoginUserInfo {

	private String userId;
	private String userType;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
