package com.melrolix.marketplat.base.extbase.util;

import java.io.Serializable;

/**
 * The signed-in user of the admin screens, kept in the session as "AC_SESSION_USER" by the sign-in
 * filters. userGrade is the portal's user type ("0" a merchant, whose productCompanyId limits what
 * it sees); userType is "1" (staff) or "2" (merchant); userRole "10" may do everything.
 */
public class ActivityUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String loginName;
	private String userName;
	private String userType;
	private String userGrade;
	private String userRole;
	private String provinceCode;
	private String productCompanyId;
	private String sessionId;
	private String uuId;

	public ActivityUser() {
	}

	public ActivityUser(String userType, String provinceCode, String userRole) {
		this.userType = userType;
		this.provinceCode = provinceCode;
		this.userRole = userRole;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserGrade() {
		return userGrade;
	}

	public void setUserGrade(String userGrade) {
		this.userGrade = userGrade;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProductCompanyId() {
		return productCompanyId;
	}

	public void setProductCompanyId(String productCompanyId) {
		this.productCompanyId = productCompanyId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUuId() {
		return uuId;
	}

	public void setUuId(String uuId) {
		this.uuId = uuId;
	}
}
