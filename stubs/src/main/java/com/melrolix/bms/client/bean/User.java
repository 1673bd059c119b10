/* Stand-in for the BMS sign-in client's user bean com.melrolix.bms.client.bean.User (not available). */
package com.melrolix.bms.client.bean;

import java.io.Serializable;

/**
 * The signed-in user as the sign-in service hands it over. level, provincecode and citycode are the
 * user's area (0 the whole area, 1 a province, 2 a city): AreaCodeUtil copies this bean into its
 * LoginUser by property name.
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String userLoginName;
	private String userRealName;
	private String userDept;
	private String deptAppId;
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

	public String getUserDept() {
		return userDept;
	}

	public void setUserDept(String userDept) {
		this.userDept = userDept;
	}

	public String getDeptAppId() {
		return deptAppId;
	}

	public void setDeptAppId(String deptAppId) {
		this.deptAppId = deptAppId;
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
