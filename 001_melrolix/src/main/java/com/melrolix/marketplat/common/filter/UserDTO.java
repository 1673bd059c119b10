package com.melrolix.marketplat.common.filter;

public class UserDTO { 
    /**用户姓名*/
    public String userName;
    
    /**用户ID*/
 	public String userId;
 	
 	/**用户等级*/
 	public String userGrade;
 	
 	/**平台ID*/
 	public String platId;
 	
 	/**营销员Id*/
 	public String sellId;
 	
 	/**地市ID*/
 	public String areaId;
 	
 	/**商家Id*/
 	private String productCompanyId;
 	
 	/**sessionId*/
 	public String sessionId;
 	
 	/**uuId*/
 	public String uuId;

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the userGrade
	 */
	public String getUserGrade() {
		return userGrade;
	}

	/**
	 * @param userGrade the userGrade to set
	 */
	public void setUserGrade(String userGrade) {
		this.userGrade = userGrade;
	}

	/**
	 * @return the platId
	 */
	public String getPlatId() {
		return platId;
	}

	/**
	 * @param platId the platId to set
	 */
	public void setPlatId(String platId) {
		this.platId = platId;
	}

	/**
	 * @return the sellId
	 */
	public String getSellId() {
		return sellId;
	}

	/**
	 * @param sellId the sellId to set
	 */
	public void setSellId(String sellId) {
		this.sellId = sellId;
	}

	/**
	 * @return the areaId
	 */
	public String getAreaId() {
		return areaId;
	}

	/**
	 * @param areaId the areaId to set
	 */
	public void setAreaId(String areaId) {
		this.areaId = areaId;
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
