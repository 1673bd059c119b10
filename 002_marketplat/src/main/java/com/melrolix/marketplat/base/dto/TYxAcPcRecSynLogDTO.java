/*
 * Holds one row of the sync log: which activity and opportunity were sent, to which platform, and
 * how the send went. The opportunity window is held as Date, but the sync window (synBeginTime,
 * synEndTime) is held as String. The two pairs are therefore set and compared differently, and
 * nothing here converts between them.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * Log of sending an activity's opportunity records to a platform (YX_AC_PC_REC_SYN_LOG): oppId
 * names the TYxAcPrecondOppDTO, platformId the platform whose interface is called.
 */
public class TYxAcPcRecSynLogDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String acId;
	private String oppId;
	private Date oppBeginTime;
	private Date oppEndTime;
	private String synBeginTime;
	private String synEndTime;
	private String platformId;
	private String filePath;
	private String status;
	/**
	 * Boxed Long, so it is null until set; unboxing it in arithmetic before then throws
	 * NullPointerException.
	 */
	private Long requestTimes;
	private Date dealTime;

	public TYxAcPcRecSynLogDTO() {
	}

	/**
	 * Sets only the id; acId, oppId and platformId still need their setters before the row says
	 * what was sent where.
	 */
	public TYxAcPcRecSynLogDTO(String id) {
		setId(id);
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

	public String getOppId() {
		return oppId;
	}

	public void setOppId(String oppId) {
		this.oppId = oppId;
	}

	public Date getOppBeginTime() {
		return oppBeginTime;
	}

	public void setOppBeginTime(Date oppBeginTime) {
		this.oppBeginTime = oppBeginTime;
	}

	public Date getOppEndTime() {
		return oppEndTime;
	}

	public void setOppEndTime(Date oppEndTime) {
		this.oppEndTime = oppEndTime;
	}

	public String getSynBeginTime() {
		return synBeginTime;
	}

	public void setSynBeginTime(String synBeginTime) {
		this.synBeginTime = synBeginTime;
	}

	public String getSynEndTime() {
		return synEndTime;
	}

	public void setSynEndTime(String synEndTime) {
		this.synEndTime = synEndTime;
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getRequestTimes() {
		return requestTimes;
	}

	public void setRequestTimes(Long requestTimes) {
		this.requestTimes = requestTimes;
	}

	public Date getDealTime() {
		return dealTime;
	}

	public void setDealTime(Date dealTime) {
		this.dealTime = dealTime;
	}

}
