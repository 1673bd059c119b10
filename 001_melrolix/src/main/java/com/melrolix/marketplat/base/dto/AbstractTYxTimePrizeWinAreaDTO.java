package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * This class corresponds to the database table TY_X_TIME_PRIZE_WIN_AREA
 */
public abstract class AbstractTYxTimePrizeWinAreaDTO extends DtoSupport {

	/**
	 * 主键id
	 */
	private String id;

	/**
	 * 外键奖项id
	 */
	private String pwId;

	/**
	 * 外键奖项方案
	 */
	private TYxPrizeWinAreaDTO tbTYxPrizeWinAreaDTO;

	/**
	 * 开始时间
	 */
	private Date beginTime;

	/**
	 * 结束时间
	 */
	private Date endTime;

	/**
	 * 中奖概率
	 */
	private Double prizeOption;

	/**
	 * 奖项递增步长
	 */
	private Double prizeWinVal;

	/**
	 * 中奖次数
	 */
	private Integer winTimes;

	/**
	 * 总中奖数
	 */
	private Integer maxWinConut;


	/**
     * This method corresponds to the database table TY_X_TIME_PRIZE_WIN_AREA
     */
    public AbstractTYxTimePrizeWinAreaDTO() {
    }
    
    public AbstractTYxTimePrizeWinAreaDTO(String id) {
        // Goes through setId, so a subclass override runs before that subclass's fields are
        // initialized.
        this.setId(id);
    }

    
    /**
     * This method corresponds to the database column TY_X_TIME_PRIZE_WIN_AREA.ID
     *
     * @return the value of TY_X_TIME_PRIZE_WIN_AREA.ID
     */
    public String getId() {
        return id;
    }

    /**
     * This method corresponds to the database column TY_X_TIME_PRIZE_WIN_AREA.ID
     *
     * @param id the value for TY_X_TIME_PRIZE_WIN_AREA.ID
     */
    public void setId(String id) {
        this.id = id;
    }

	
    public String getPwId() {
		return pwId;
	}

	public void setPwId(String pwId) {
		this.pwId = pwId;
	}
    
    /**
     * beginTime and endTime are not checked against each other, so an end before the begin is
     * stored as given.
     */
    public Date getBeginTime() {
		return beginTime;
	}

	/**
	 * The win area object and pwId are separate fields. Setting one never updates the other.
	 */
	public TYxPrizeWinAreaDTO getTbTYxPrizeWinAreaDTO() {
		return tbTYxPrizeWinAreaDTO;
	}

	public void setTbTYxPrizeWinAreaDTO(TYxPrizeWinAreaDTO tbTYxPrizeWinAreaDTO) {
		this.tbTYxPrizeWinAreaDTO = tbTYxPrizeWinAreaDTO;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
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

	public Integer getWinTimes() {
		return winTimes;
	}

	public void setWinTimes(Integer winTimes) {
		this.winTimes = winTimes;
	}

	/**
	 * maxWinConut and winTimes are independent values. Nothing here stops winTimes from exceeding
	 * it.
	 */
	public Integer getMaxWinConut() {
		return maxWinConut;
	}

	public void setMaxWinConut(Integer maxWinConut) {
		this.maxWinConut = maxWinConut;
	}
	
	
}
