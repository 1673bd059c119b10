/*
 * Mutable carrier for one opportunity record. It holds identifiers (seq, serviceId, act, acId,
 * platformId, oppTypeId, oppId, oppType), an opportunity time window, a sync window, a file path
 * and a list of precondition data DTOs. Every field has a plain getter and setter, with no
 * validation, defaults or derived values, so every field stays null until it is set.
 */
package com.melrolix.marketplat.base.precondition.model.vo;

import com.melrolix.marketplat.base.dto.TYxAcPrecondDataDTO;

import java.util.Date;
import java.util.List;

public class OpportunityInfo {
	private String seq;
	private String serviceId;
	private String act;
	private String acId;
	private String platformId;
	private String oppTypeId;
	private String oppId;
	private String oppType;
	/**
	 * The opportunity window is held as Date objects, while the sync window below is kept as raw
	 * strings; this class never parses or compares either pair.
	 */
	private Date oppBeginTime;
	private Date oppEndTime;
	private String synBeginTime;
	private String synEndTime;
	private String filePath;
	/**
	 * The setter stores the caller's list reference itself, and the getter hands back that same
	 * reference, so later changes to the list through either side show up here.
	 */
	private List<TYxAcPrecondDataDTO> datalist;

	public String getSeq() {
		return this.seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getServiceId() {
		return this.serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getAct() {
		return this.act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getAcId() {
		return this.acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getOppType() {
		return this.oppType;
	}

	public void setOppType(String oppType) {
		this.oppType = oppType;
	}

	public Date getOppBeginTime() {
		return this.oppBeginTime;
	}

	public void setOppBeginTime(Date oppBeginTime) {
		this.oppBeginTime = oppBeginTime;
	}

	public Date getOppEndTime() {
		return this.oppEndTime;
	}

	public void setOppEndTime(Date oppEndTime) {
		this.oppEndTime = oppEndTime;
	}

	public String getSynBeginTime() {
		return this.synBeginTime;
	}

	public void setSynBeginTime(String synBeginTime) {
		this.synBeginTime = synBeginTime;
	}

	public String getSynEndTime() {
		return this.synEndTime;
	}

	public void setSynEndTime(String synEndTime) {
		this.synEndTime = synEndTime;
	}

	public String getFilePath() {
		return this.filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public List<TYxAcPrecondDataDTO> getDatalist() {
		return this.datalist;
	}

	public void setDatalist(List<TYxAcPrecondDataDTO> datalist) {
		this.datalist = datalist;
	}

	public String getPlatformId() {
		return this.platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getOppTypeId() {
		return this.oppTypeId;
	}

	public void setOppTypeId(String oppTypeId) {
		this.oppTypeId = oppTypeId;
	}

	public String getOppId() {
		return this.oppId;
	}

	public void setOppId(String oppId) {
		this.oppId = oppId;
	}
}
