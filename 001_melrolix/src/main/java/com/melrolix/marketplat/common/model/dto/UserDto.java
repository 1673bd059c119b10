package com.melrolix.marketplat.common.model.dto;

import java.io.Serializable;

/**
 * A BMS user as UserUtil lists it: the user id, and userRealName as "login|realName".
 */
public class UserDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String userRealName;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserRealName() {
		return userRealName;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}
}
