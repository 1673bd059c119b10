package com.melrolix.marketplat.common.bean;

import java.io.Serializable;

/**
 * The signed-in user of the area checks: read from the login cookie's JSON, or copied from the
 * BMS user of the session (same property names). level 0 is the whole admin area, 1 a province,
 * 2 a city.
 */
public class LoginUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String userLoginName;
	private String userRealName;
	private String level;
	private String provincecode;
	private String citycode;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserLoginName() {
		return userLoginName;
	}

	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}

	public String getUserRealName() {
		return userRealName;
	}

	public void setUserRealName(String userRealName) {
		this.userRealName = userRealName;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getProvincecode() {
		return provincecode;
	}

	public void setProvincecode(String provincecode) {
		this.provincecode = provincecode;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
}
