/*
 * Extends the activity DTO with four files uploaded through a Struts form, plus the begin and end
 * times as raw strings. Each FormFile holds the upload as Struts received it; the class itself
 * neither saves nor reads the files, and it does not parse the time strings or check them against
 * each other.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.struts.upload.FormFile;

/**
 * DTO object for domain model class TYxActivity.
 */
public class TYxLotteryActivityDTO extends TYxActivityDTO {
	/**
	 * 抽奖规则描述附 上传路径
	 */
	private FormFile lotteryDescFile;
	/**
	 * 抽奖活动声明附 上传路径
	 */
	private FormFile descPurviewFile;
	/**
	 * 抽奖规则描述附 上传路径
	 */
	private FormFile descProjectFile;
	/**
	 * 抽奖项目细则附 上传路径
	 */
	private FormFile descLotteryFile;	
	
	/**
	 * 开始时间
	 */
	private String strBeginTime;
	
	/**
	 * 结束时间
	 */
	private String strEndTime;
	
	public FormFile getLotteryDescFile() {
		return lotteryDescFile;
	}
	public void setLotteryDescFile(FormFile lotteryDescFile) {
		this.lotteryDescFile = lotteryDescFile;
	}
	public FormFile getDescPurviewFile() {
		return descPurviewFile;
	}
	public void setDescPurviewFile(FormFile descPurviewFile) {
		this.descPurviewFile = descPurviewFile;
	}
	public FormFile getDescProjectFile() {
		return descProjectFile;
	}
	public void setDescProjectFile(FormFile descProjectFile) {
		this.descProjectFile = descProjectFile;
	}
	public FormFile getDescLotteryFile() {
		return descLotteryFile;
	}
	public void setDescLotteryFile(FormFile descLotteryFile) {
		this.descLotteryFile = descLotteryFile;
	}
	/**
	 * Kept as form text, so converting it to a date and checking that it falls before strEndTime
	 * is left to the caller.
	 */
	public String getStrBeginTime() {
		return strBeginTime;
	}
	public void setStrBeginTime(String strBeginTime) {
		this.strBeginTime = strBeginTime;
	}
	public String getStrEndTime() {
		return strEndTime;
	}
	public void setStrEndTime(String strEndTime) {
		this.strEndTime = strEndTime;
	}		
	
}
