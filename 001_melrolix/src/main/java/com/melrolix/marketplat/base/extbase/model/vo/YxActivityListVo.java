/*
 * Holds the data for an activity list page: the platform, activity, area and template ids, the
 * user's role and type, an activity state, and a list of YxActivityInfoVo entries. Its paging
 * setters store values in the fields inherited from BaseVo, so page numbers set here stay with
 * this object.
 */
package com.melrolix.marketplat.base.extbase.model.vo;

import com.melrolix.deploypage.BaseVo;

import java.util.List;

/**
 * 活动列的表示对象
 */
public class YxActivityListVo extends BaseVo {

	private String platform_id;
	private String acId;
	private String areaCode;
	private String tempId;
	private String dBg;
	/**
	 * comNum is spelled differently from compNum in YxActivityInfoVo. Copying between the two
	 * needs an explicit mapping, because bean copy tools match properties by name.
	 */
	private String comNum;

	private String contentFlag;

	
	public String getPlatform_id() {
		return platform_id;
	}

	public void setPlatform_id(String platform_id) {
		this.platform_id = platform_id;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getAreaCode() {
		return areaCode;
	}
	
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * activityList is stored and returned by reference, so its entries are the caller's own
	 * YxActivityInfoVo objects, not copies.
	 */
	private List<YxActivityInfoVo> activityList;
	
	public List<YxActivityInfoVo> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<YxActivityInfoVo> activityList) {
		this.activityList = activityList;
	}

	public String getTempId() {
		return tempId;
	}

	public void setTempId(String tempId) {
		this.tempId = tempId;
	}

	@Override
	public void setPageSuffix(String pageSuffix) {
		this.pageSuffix=pageSuffix;
	}

	@Override
	public void setTotalPage(int totalPage) {
		this.totalPage=totalPage;
	}

	@Override
	public void setCurrentPageNum(int currentPageNum) {
		this.currentPageNum=currentPageNum;
	}

	@Override
	public void setPrePageNum(int prePageNum) {
		this.prePageNum=prePageNum;
	}

	@Override
	public void setNextPageNum(int nextPageNum) {
		this.nextPageNum=nextPageNum;
	}
	
	public String getContentFlag() {
		return contentFlag;
	}

	public void setContentFlag(String contentFlag) {
		this.contentFlag = contentFlag;
	}

	/**
	 * 活动状态AC_STATE 正在进行 已经结束
	 */
	private String acState;

	public String getAcState() {
		return acState;
	}

	public void setAcState(String acState) {
		this.acState = acState;
	}
	
	/*
	 * 登录用户权限 省级 市级
	 */
	private String userRole;

	public String getUserRole() {
		return userRole;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}
	
	/**
	 * userType is separate from userRole and is set on its own, with no check here.
	 */
	private String userType;

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getdBg() {
		return dBg;
	}

	public void setdBg(String dBg) {
		this.dBg = dBg;
	}
	
	public String getComNum() {
		return comNum;
	}

	public void setComNum(String comNum) {
		this.comNum = comNum;
	}
	
	
}
