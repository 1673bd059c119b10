/*
 * Holds one prize-win-area row as an abstract, mutable bean that concrete DTOs extend on top of
 * DtoSupport. Scalar ids sit beside optional linked objects for the product and the draw type. The
 * two sides are set separately, so nothing here keeps prizeId equal to the linked product's id, or
 * typeId equal to the linked type's id. Numeric settings use boxed Double and Integer, so an unset
 * value stays null rather than zero. No accessor checks, converts or copies its argument; each one
 * reads or writes a single field.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * This class corresponds to the database table TY_X_PRIZE_WIN_AREA
 */
public abstract class AbstractTYxPrizeWinAreaDTO extends DtoSupport {

	/**
	 * 主键id
	 */
	private String id;

	/**
	 * 活动ID
	 */
	private String acId;

	/**
	 * 产品ID
	 */
	private String prizeId;

	/**
	 * 产品所属
	 */
	private TYxPrizeProductDTO tbTYxPrizeProductDTO;

	/**
	 * 请求类型ID
	 */
	private String typeId;

	/**
	 * 请求类型所属
	 */
	private TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO;
	
	
	/**
	 * 中奖概率
	 */
	private Double prizeOption;

	/**
	 * 奖项递增步长
	 */
	private Double prizeWinVal;

	/**
	 * 中奖区间
	 */
	private String areaTime;
	/**
	 * 周期奖品数量
	 */
	private Integer prizeCountPeriod;
	/**
	 * 奖品数量
	 */
	private Integer prizeCount;

	/**
	 * 中奖等级
	 */
	private String prizeLevel;

	/**
	 * 条件类型
	 */
	private String prizeCondType;
	
	/**
	 * 条件值
	 */
	private String prizeCondVal;
	
	/**
	 * 条件周期
	 */
	private Integer prizeCondIndex;
	
	/**
	 * 时段类型
	 */
	private String prizeTimeType;
	
	/**
	 * 周几
	 */
	private String prizeTimeWeek;
	
	/**
	 * 开始值
	 */
	private Integer prizeTimeStart;
	
	/**
	 * 结束值
	 */
	private Integer prizeTimeEnd;
	
	/**
	 * 起始日期
	 */
	private Date prizeMonStart;
	
	/**
	 * 结束日期
	 */
	private Date prizeMonEnd;
	/**
	 * This field corresponds to the database column TY_X_PRIZE_WIN_AREA.PERIOD_WIN_TIMES
	 */
	private Integer periodWinTimes;

	/**
	 * This field corresponds to the database column TY_X_PRIZE_WIN_AREA.TOTAL_WIN_TIMES
	 */
	private Integer totalWinTimes;

	/**
	 * periodKey has no mapped-column note; it is only stored and returned.
	 */
	private String periodKey;
	
	/**
     * This method corresponds to the database table TY_X_PRIZE_WIN_AREA
     */
    public AbstractTYxPrizeWinAreaDTO() {
    }
    
    /**
     * Only the id is filled; every other field stays null until its setter runs.
     */
    public AbstractTYxPrizeWinAreaDTO(String id) {
        // Goes through setId rather than assigning the field, so a subclass that overrides setId
        // has its override run here, before the subclass's own field initializers.
        this.setId(id);
    }

    
    /**
     * This method corresponds to the database column TY_X_PRIZE_WIN_AREA.ID
     *
     * @return the value of TY_X_PRIZE_WIN_AREA.ID
     */
    public String getId() {
        return id;
    }

    /**
     * This method corresponds to the database column TY_X_PRIZE_WIN_AREA.ID
     *
     * @param id the value for TY_X_PRIZE_WIN_AREA.ID
     */
    public void setId(String id) {
        this.id = id;
    }

	/**
	 * Callers must expect null, because neither constructor sets the activity id.
	 */
	public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }
    
    public String getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
	}
    
	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	
	/**
	 * Returns null when unset, and unboxing that straight into a double throws
	 * NullPointerException, so check it before any arithmetic.
	 */
	public Double getPrizeOption() {
		return prizeOption;
	}

	/**
	 * Accepts any Double, including null, negatives, NaN or values above one; no range is enforced
	 * here.
	 */
	public void setPrizeOption(Double prizeOption) {
		this.prizeOption = prizeOption;
	}
	
	public Double getPrizeWinVal() {
		return prizeWinVal;
	}

	public void setPrizeWinVal(Double prizeWinVal) {
		this.prizeWinVal = prizeWinVal;
	}
	
	public String getAreaTime() {
		return areaTime;
	}

	public void setAreaTime(String areaTime) {
		this.areaTime = areaTime;
	}
	
	/**
	 * prizeCount and prizeCountPeriod are separate fields, and neither setter reads or adjusts the
	 * other.
	 */
	public Integer getPrizeCount() {
		return prizeCount;
	}

	public void setPrizeCount(Integer prizeCount) {
		this.prizeCount = prizeCount;
	}
	
	public String getPrizeLevel() {
		return prizeLevel;
	}

	public void setPrizeLevel(String prizeLevel) {
		this.prizeLevel = prizeLevel;
	}

	/**
	 * Returns the same reference that was stored, so changes made through it show up in this DTO.
	 */
	public TYxPrizeDrawTypeDTO getTbTYxPrizeDrawTypeDTO() {
		return tbTYxPrizeDrawTypeDTO;
	}

	public void setTbTYxPrizeDrawTypeDTO(TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO) {
		this.tbTYxPrizeDrawTypeDTO = tbTYxPrizeDrawTypeDTO;
	}
	
	public TYxPrizeProductDTO getTbTYxPrizeProductDTO() {
		return tbTYxPrizeProductDTO;
	}

	public void setTbTYxPrizeProductDTO(TYxPrizeProductDTO tbTYxPrizeProductDTO) {
		this.tbTYxPrizeProductDTO = tbTYxPrizeProductDTO;
	}

	public String getPrizeCondType() {
		return prizeCondType;
	}

	public void setPrizeCondType(String prizeCondType) {
		this.prizeCondType = prizeCondType;
	}

	public String getPrizeCondVal() {
		return prizeCondVal;
	}

	public void setPrizeCondVal(String prizeCondVal) {
		this.prizeCondVal = prizeCondVal;
	}

	/**
	 * Like the time bounds, this is an Integer, so null and zero are different values.
	 */
	public Integer getPrizeCondIndex() {
		return prizeCondIndex;
	}

	public void setPrizeCondIndex(Integer prizeCondIndex) {
		this.prizeCondIndex = prizeCondIndex;
	}

	public String getPrizeTimeType() {
		return prizeTimeType;
	}

	public void setPrizeTimeType(String prizeTimeType) {
		this.prizeTimeType = prizeTimeType;
	}

	public String getPrizeTimeWeek() {
		return prizeTimeWeek;
	}

	public void setPrizeTimeWeek(String prizeTimeWeek) {
		this.prizeTimeWeek = prizeTimeWeek;
	}

	/**
	 * prizeTimeStart and prizeTimeEnd are stored independently, and nothing checks that start is
	 * at most end.
	 */
	public Integer getPrizeTimeStart() {
		return prizeTimeStart;
	}

	public void setPrizeTimeStart(Integer prizeTimeStart) {
		this.prizeTimeStart = prizeTimeStart;
	}

	public Integer getPrizeTimeEnd() {
		return prizeTimeEnd;
	}

	public void setPrizeTimeEnd(Integer prizeTimeEnd) {
		this.prizeTimeEnd = prizeTimeEnd;
	}

	/**
	 * Returns the stored Date by reference, so a caller that calls setTime on it also changes this
	 * DTO's value.
	 */
	public Date getPrizeMonStart() {
		return prizeMonStart;
	}

	public void setPrizeMonStart(Date prizeMonStart) {
		this.prizeMonStart = prizeMonStart;
	}

	public Date getPrizeMonEnd() {
		return prizeMonEnd;
	}

	public void setPrizeMonEnd(Date prizeMonEnd) {
		this.prizeMonEnd = prizeMonEnd;
	}

	public Integer getPrizeCountPeriod() {
		return prizeCountPeriod;
	}

	public void setPrizeCountPeriod(Integer prizeCountPeriod) {
		this.prizeCountPeriod = prizeCountPeriod;
	}

	/**
	 * periodWinTimes and totalWinTimes are plain holders here; any counting happens in callers,
	 * not in this class.
	 */
	public Integer getPeriodWinTimes() {
		return periodWinTimes;
	}

	public void setPeriodWinTimes(Integer periodWinTimes) {
		this.periodWinTimes = periodWinTimes;
	}

	public Integer getTotalWinTimes() {
		return totalWinTimes;
	}

	public void setTotalWinTimes(Integer totalWinTimes) {
		this.totalWinTimes = totalWinTimes;
	}

	public String getPeriodKey() {
		return periodKey;
	}

	/**
	 * Stores the key unchanged, null included.
	 */
	public void setPeriodKey(String periodKey) {
		this.periodKey = periodKey;
	}
}
