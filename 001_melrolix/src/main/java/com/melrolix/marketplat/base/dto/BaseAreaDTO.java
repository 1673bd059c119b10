/*
 * Carries one area code with its display name as a Serializable pair of strings, with no id and no
 * DtoSupport parent.
 */
package com.melrolix.marketplat.base.dto;

import java.io.Serializable;

/**
 * 地区编码与名称
 */
public class BaseAreaDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String areaCode;		// 地区编码
	private String areaName;		// 地区名称

	/** default constructor */
	public BaseAreaDTO() {
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
