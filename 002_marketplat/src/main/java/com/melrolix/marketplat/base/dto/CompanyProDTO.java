package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * A product of an activity in the back-office product lists: the activity product's id, the
 * product, its count, time window, activity price and type as text, the stock-transfer state as a
 * label and the serial number.
 */
public class CompanyProDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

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
