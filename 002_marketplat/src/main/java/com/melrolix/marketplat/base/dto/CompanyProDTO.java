package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * One row of the product list of an activity: the activity product with its product, type, price
 * tier and stock-transfer (划拨) state, as text for the list screen.
 */
public class CompanyProDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	/** 活动商品ID */
	private String id;
	private String proId;
	private String proName;
	private String proNumber;
	private String startTime;
	private String endTime;
	private String proPrice;
	private String proType;
	private String remit_State;
	private String serialnum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProNumber() {
		return proNumber;
	}

	public void setProNumber(String proNumber) {
		this.proNumber = proNumber;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getProPrice() {
		return proPrice;
	}

	public void setProPrice(String proPrice) {
		this.proPrice = proPrice;
	}

	public String getProType() {
		return proType;
	}

	public void setProType(String proType) {
		this.proType = proType;
	}

	public String getRemit_State() {
		return remit_State;
	}

	public void setRemit_State(String remit_State) {
		this.remit_State = remit_State;
	}

	public String getSerialnum() {
		return serialnum;
	}

	public void setSerialnum(String serialnum) {
		this.serialnum = serialnum;
	}

}
