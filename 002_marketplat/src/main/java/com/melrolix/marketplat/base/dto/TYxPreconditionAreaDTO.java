/*
 * Holds one zone of the condition rules: a code, a display name and a serial number. Nothing here
 * sorts or checks the serial number; the display order comes from whatever query orders by it.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Zone of the condition rules; TYxPreconditionConfigDTO.area refers to it. The zones are shown in
 * serialnum order.
 */
public class TYxPreconditionAreaDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String areaCode;
	private String areaName;
	/**
	 * An Integer rather than an int, so an unset number stays null instead of 0.
	 */
	private Integer serialnum;

	public TYxPreconditionAreaDTO() {
	}

	public TYxPreconditionAreaDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public Integer getSerialnum() {
		return serialnum;
	}

	public void setSerialnum(Integer serialnum) {
		this.serialnum = serialnum;
	}

}
