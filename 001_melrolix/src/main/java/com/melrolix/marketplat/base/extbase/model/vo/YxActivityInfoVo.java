/*
 * Describes one marketing activity for page generation: ids, name, description, image path, area
 * and publish settings, and Head/End string pairs for the name, time and description styles. It
 * also holds a map of content-style lists. Time is held twice, as the begin_time/end_time strings
 * and as the beginTime/endTime Dates. The setters store each form on its own, so the caller has to
 * keep the two in step. Unlike the product VOs, its paging overrides write through to the fields
 * inherited from BaseVo, so paging set here is kept.
 */
package com.melrolix.marketplat.base.extbase.model.vo;

import com.melrolix.deploypage.BaseVo;
import com.melrolix.marketplat.base.extbase.model.ContentStyleVO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 活动Vo对象 
 */

public class YxActivityInfoVo extends BaseVo {

	private String platform_id;
	/**
	 * acId and platform_id are plain strings that this object neither generates nor validates.
	 */
	private String acId;
	/*
	 * 活动起始时间字符
	 */
	private String begin_time;
	/*
	 * 活动结束时间字符串
	 */
	private String end_time;
	/*
	 * 活动名称
	 */
	private String ac_name;
	/*
	 * 活动图片发布地址
	 */
	private String save_path;
	/*
	 * 活动描述
	 */
	private String descreption;
	/*
	 * 活动的公众账号区域
	 */
	private String areaCode;
	
	private String state;
	
	/**
	 * csmap groups ContentStyleVO lists under string keys. The map is returned by reference, so a
	 * caller that changes the returned map or one of its lists changes this object's contents.
	 */
	private Map<String,List<ContentStyleVO>> csmap;
	/*
	 * 活动名称的样式
	 */
	private String acNameStyleHead;
	/**
	 * acNameStyleEnd is set on its own, apart from acNameStyleHead; neither setter touches the
	 * other field. The same holds for the time and description Head/End pairs below.
	 */
	private String acNameStyleEnd;
	
	/*
	 * 活动时间的样式
	 */
	private String activityTimeStyleHead;
	private String activityTimeStyleEnd;
	
	/*
	 * 活动描述的样式
	 */
	private String descreptionStyleHead;
	private String descreptionStyleEnd;
	
	private String isToAllCity;
	
	private String pubAreaFlag;
	
	/**
	 * beginTime and endTime are independent of the begin_time and end_time strings. A Date is
	 * stored by reference, so later changes to the Date passed in show through getBeginTime and
	 * getEndTime.
	 */
	private Date beginTime;
	private Date endTime;
	private String ptModuleId;
	
	private String acState;
	
	private String areaName;
	
	private String acPublishFolder;

	/*---------------------------setAndGet Method-----------------------------------*/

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

	public String getSave_path() {
		return save_path;
	}

	public void setSave_path(String save_path) {
		this.save_path = save_path;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getAc_name() {
		return ac_name;
	}

	public void setAc_name(String ac_name) {
		this.ac_name = ac_name;
	}

	/**
	 * These setters assign straight to fields declared in BaseVo, so those fields must be visible
	 * to subclasses for this to compile. No range check is made, so a zero or negative page number
	 * is stored as given.
	 */
	@Override
	public void setPageSuffix(String pageSuffix) {
		this.pageSuffix = pageSuffix;
	}

	@Override
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	@Override
	public void setCurrentPageNum(int currentPageNum) {
		this.currentPageNum = currentPageNum;
	}

	@Override
	public void setPrePageNum(int prePageNum) {
		this.prePageNum = prePageNum;
	}

	@Override
	public void setNextPageNum(int nextPageNum) {
		this.nextPageNum = nextPageNum;
	}

	public String getDescreption() {
		return descreption;
	}

	public void setDescreption(String descreption) {
		this.descreption = descreption;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	

	public Map<String, List<ContentStyleVO>> getCsmap() {
		return csmap;
	}

	public void setCsmap(Map<String, List<ContentStyleVO>> csmap) {
		this.csmap = csmap;
	}

	public String getAcNameStyleHead() {
		return acNameStyleHead;
	}

	public void setAcNameStyleHead(String acNameStyleHead) {
		this.acNameStyleHead = acNameStyleHead;
	}

	public String getAcNameStyleEnd() {
		return acNameStyleEnd;
	}

	public void setAcNameStyleEnd(String acNameStyleEnd) {
		this.acNameStyleEnd = acNameStyleEnd;
	}

	public String getActivityTimeStyleHead() {
		return activityTimeStyleHead;
	}

	public void setActivityTimeStyleHead(String activityTimeStyleHead) {
		this.activityTimeStyleHead = activityTimeStyleHead;
	}

	public String getActivityTimeStyleEnd() {
		return activityTimeStyleEnd;
	}

	public void setActivityTimeStyleEnd(String activityTimeStyleEnd) {
		this.activityTimeStyleEnd = activityTimeStyleEnd;
	}

	public String getDescreptionStyleHead() {
		return descreptionStyleHead;
	}

	public void setDescreptionStyleHead(String descreptionStyleHead) {
		this.descreptionStyleHead = descreptionStyleHead;
	}

	public String getDescreptionStyleEnd() {
		return descreptionStyleEnd;
	}

	public void setDescreptionStyleEnd(String descreptionStyleEnd) {
		this.descreptionStyleEnd = descreptionStyleEnd;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getIsToAllCity() {
		return isToAllCity;
	}

	public void setIsToAllCity(String isToAllCity) {
		this.isToAllCity = isToAllCity;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getPtModuleId() {
		return ptModuleId;
	}

	public void setPtModuleId(String ptModuleId) {
		this.ptModuleId = ptModuleId;
	}

	public String getAcState() {
		return acState;
	}

	public void setAcState(String acState) {
		this.acState = acState;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getPubAreaFlag() {
		return pubAreaFlag;
	}

	public void setPubAreaFlag(String pubAreaFlag) {
		this.pubAreaFlag = pubAreaFlag;
	}

	public String getAcPublishFolder() {
		return acPublishFolder;
	}

	public void setAcPublishFolder(String acPublishFolder) {
		this.acPublishFolder = acPublishFolder;
	}

	/*
	 * 逻辑使用的基地市代码
	 */
	private String compNum;
	
	/**
	 * compNum is declared after the accessor section but behaves like the other fields and stays
	 * null until set.
	 */
	public String getCompNum() {
		return compNum;
	}

	public void setCompNum(String compNum) {
		this.compNum = compNum;
	}

}
