package com.melrolix.marketplat.base.extbase.util;

/**
 * A user of user_role.properties (login=userType@@@provinceCode@@@userRole), kept in
 * ConvertUtilCache by login name. The three values are in the order of ActivityUser's
 * (userType, provinceCode, userRole) constructor.
 */
public class TUser {

	private final String userType;
	private final String provinceCode;
	private final String userRole;

	public TUser(String userType, String provinceCode, String userRole) {
		this.userType = userType;
		this.provinceCode = provinceCode;
		this.userRole = userRole;
	}

	public String getUserType() {
		return userType;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getUserRole() {
		return userRole;
	}

}
