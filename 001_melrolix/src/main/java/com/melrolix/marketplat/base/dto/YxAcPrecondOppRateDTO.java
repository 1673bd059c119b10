/*
 * Carries one set of rate settings: a time window, provider and model ids, an exchange rate and
 * type, a limit period and count, and two rate parameters, rateM and rateN. It implements
 * Comparable so lists can be sorted by rateM. It defines no equals or hashCode, so identity is the
 * object reference and has no link to sort order.
 */
package com.melrolix.marketplat.base.dto;

import java.util.Date;

public class YxAcPrecondOppRateDTO implements Comparable<YxAcPrecondOppRateDTO> {
	private String id;
	private Date beginTime;
	/**
	 * exchangeRate and limitCount are Longs, while exchangeToRate, rateM and rateN are strings
	 * that need parsing before any arithmetic.
	 */
	private Long exchangeRate;
	private String actAcId;
	private Date endTime;
	private String provider;
	private String acId;
	private String oppTypeId;
	private String acModel;
	private String modelId;
	private String exchangeToRate;
	private String limitPeriod;
	private Long limitCount;
	private String exchangeType;
	private String rateM;
	private String rateN;
	
	public String getRateM() {
		return rateM;
	}

	public void setRateM(String rateM) {
		this.rateM = rateM;
	}

	public String getRateN() {
		return rateN;
	}

	public void setRateN(String rateN) {
		this.rateN = rateN;
	}

	public YxAcPrecondOppRateDTO() {
	}

	/**
	 * Sets only the id, through its setter; every other field stays null.
	 */
	public YxAcPrecondOppRateDTO(String id) {
		this.setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Long getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(Long exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getActAcId() {
		return actAcId;
	}

	public void setActAcId(String actAcId) {
		this.actAcId = actAcId;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getOppTypeId() {
		return oppTypeId;
	}

	public String getAcModel() {
		return acModel;
	}

	public void setAcModel(String acModel) {
		this.acModel = acModel;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public String getExchangeToRate() {
		return exchangeToRate;
	}

	public void setExchangeToRate(String exchangeToRate) {
		this.exchangeToRate = exchangeToRate;
	}

	public String getLimitPeriod() {
		return limitPeriod;
	}

	public void setLimitPeriod(String limitPeriod) {
		this.limitPeriod = limitPeriod;
	}

	public Long getLimitCount() {
		return limitCount;
	}

	public void setLimitCount(Long limitCount) {
		this.limitCount = limitCount;
	}

	public String getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public void setOppTypeId(String oppTypeId) {
		this.oppTypeId = oppTypeId;
	}

	/**
	 * 根据m值升序排列
	 */
	@Override
	public int compareTo(YxAcPrecondOppRateDTO o) {
		// Compares rateM as text, not as numbers: "10" sorts before "9" because '1' precedes '9'.
		// A null rateM on either this object or o throws NullPointerException, so every element
		// must have rateM set before a sort.
		return this.getRateM().compareTo(o.getRateM());
	}
}
