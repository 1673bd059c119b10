/*
 * Holds one delivery platform: its code, name, state and release date, plus two dates used only in
 * searches. beginTime and endTime carry the bounds of a release-date search from a form to the
 * query; they describe the search, not the platform.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 投放平台表 (YX_PLATFORM)
 */
public class TYxPlatformDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String code;		// 平台编码
	private String name;		// 平台名称
	/**
	 * State is free text here; this class defines and checks no values for it.
	 */
	private String state;		// 状态
	private Date releaseDate;		// 发布日期
	private Date beginTime;		// 查询条件：发布日期起 (不存库)
	private Date endTime;		// 查询条件：发布日期止 (不存库)

	/** default constructor */
	public TYxPlatformDTO() {
	}

	/** constructor with id */
	public TYxPlatformDTO(String id) {
		// Sets only the key; the other fields, the search dates included, stay null.
		this.setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Date getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(Date releaseDate) {
		this.releaseDate = releaseDate;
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
}
