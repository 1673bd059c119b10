/*
 * Holds one operation-log entry of an activity: who acted, by login name and display name, when,
 * what kind of action and its content, plus the city code. The fields are plain storage; nothing
 * here sets actTime or checks the type, so whoever builds an entry must fill them.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 活动操作日志表 (YX_ACTIVITY_ACT_LOG)
 */
public class TYxActivityActLogDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String acId;		// 活动id
	private String actType;		// 操作类型
	private String actContent;		// 操作内容
	/**
	 * A java.util.Date is mutable, and the getter and setter hand over the same object, so
	 * changing it afterwards changes the entry.
	 */
	private Date actTime;		// 操作时间
	private String actUserid;		// 操作人登录名
	private String actUsername;		// 操作人姓名
	private String cityCode;		// 地市编码

	/** default constructor */
	public TYxActivityActLogDTO() {
	}

	/** constructor with id */
	public TYxActivityActLogDTO(String id) {
		// Sets only the key; every other field stays null.
		this.setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getActType() {
		return actType;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}

	public String getActContent() {
		return actContent;
	}

	public void setActContent(String actContent) {
		this.actContent = actContent;
	}

	public Date getActTime() {
		return actTime;
	}

	public void setActTime(Date actTime) {
		this.actTime = actTime;
	}

	public String getActUserid() {
		return actUserid;
	}

	public void setActUserid(String actUserid) {
		this.actUserid = actUserid;
	}

	public String getActUsername() {
		return actUsername;
	}

	public void setActUsername(String actUsername) {
		this.actUsername = actUsername;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
