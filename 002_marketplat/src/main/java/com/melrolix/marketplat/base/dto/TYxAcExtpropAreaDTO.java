/*
 * Plain bean of one display area. Its id and its areaCode are separate values, and
 * TYxExtpropConfigDTO.areaId must hold the id, not the code.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Display area (group) of extended properties; TYxExtpropConfigDTO.areaId refers to its id.
 * The areas are shown in serialnum order.
 */
public class TYxAcExtpropAreaDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String areaCode;
	private String areaName;
	private String style;
	/**
	 * Boxed Integer, so an area without a number has null here. Code that orders areas by it must
	 * place or reject those nulls.
	 */
	private Integer serialnum;

	public TYxAcExtpropAreaDTO() {
	}

	public TYxAcExtpropAreaDTO(String id) {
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

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public Integer getSerialnum() {
		return serialnum;
	}

	public void setSerialnum(Integer serialnum) {
		this.serialnum = serialnum;
	}

}
