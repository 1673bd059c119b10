/*
 * Holds one time window of prize-win settings for a prize level, with the level kept twice: as the
 * pwId key and as an attached TYxPrizeWinAreaDTO object. The two are independent fields, and
 * setting one never updates the other. Begin and end times are java.util.Date objects, so the
 * YYYYmmdd note describes the stored column, not this value. The rates and the maximum win count
 * are wrapper types, so null means unset.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 抽奖规则各中奖等级中奖率
 */
public abstract class AbstractTYxTimePrizeWinAreaDTO extends DtoSupport {
    /** 序列号 */
    private String id;

    /** 各等级中奖区间ID，其外键为T_Y_X_PRIZE_WIN_AREA(PW_ID) */
    private String pwId;

    /** 各等级中奖区间ID，其外键为T_Y_X_PRIZE_WIN_AREA(PW_ID) ，添加一个对象的关联列**/
    private TYxPrizeWinAreaDTO tbTYxPrizeWinAreaDTO;

    /** 有效开始时间，格式YYYYmmdd */
    private java.util.Date beginTime;

    /** 有效结束时间，格式YYYYmmdd */
    private java.util.Date endTime;

    /** 选项，真实领奖率，总是大于中奖率 */
    private Double prizeOption;

    /** 参考值，比如iPad领奖率2%，参考值就是50 */
    private Double prizeWinVal;

    /**
     * Cap on wins in this window; null when unset, and unboxing it to int then throws
     * NullPointerException.
     */
    private Integer maxWinConut;

    public Integer getMaxWinConut() {
		return maxWinConut;
	}

	public void setMaxWinConut(Integer maxWinConut) {
		this.maxWinConut = maxWinConut;
	}

	/**
	 * All fields start null, including the linked area object.
	 */
	public AbstractTYxTimePrizeWinAreaDTO(
    ) {
    }

    public AbstractTYxTimePrizeWinAreaDTO(
        java.lang.String id) {

        // Goes through the setter, so a subclass override of setId is used here too.
        this.setId(id);
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public java.lang.String getPwId() {
        return pwId;
    }

    public void setPwId(java.lang.String pwId) {
        this.pwId = pwId;
    }

    public java.util.Date getBeginTime() {
        return beginTime;
    }

    public TYxPrizeWinAreaDTO getTbTYxPrizeWinAreaDTO() {
		return tbTYxPrizeWinAreaDTO;
	}

	/**
	 * Only stores the object; pwId is not read from it and must be set separately if both are
	 * needed.
	 */
	public void setTbTYxPrizeWinAreaDTO(TYxPrizeWinAreaDTO tbTYxPrizeWinAreaDTO) {
		this.tbTYxPrizeWinAreaDTO = tbTYxPrizeWinAreaDTO;
	}

	/**
	 * Stores the Date reference itself, so a later change to that Date object also changes this
	 * window.
	 */
	public void setBeginTime(java.util.Date beginTime) {
        this.beginTime = beginTime;
    }

    public java.util.Date getEndTime() {
        return endTime;
    }

    public void setEndTime(java.util.Date endTime) {
        this.endTime = endTime;
    }

    public Double getPrizeOption() {
        return prizeOption;
    }

    public void setPrizeOption(Double prizeOption) {
        this.prizeOption = prizeOption;
    }

    public Double getPrizeWinVal() {
        return prizeWinVal;
    }

    public void setPrizeWinVal(Double prizeWinVal) {
        this.prizeWinVal = prizeWinVal;
    }
}
