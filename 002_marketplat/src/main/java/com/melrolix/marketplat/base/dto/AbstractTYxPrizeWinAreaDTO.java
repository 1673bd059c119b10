/*
 * Holds one set of draw settings as mutable properties on an abstract base extending DtoSupport.
 * The fields fall into groups: the keys acId, prizeId and typeId with nested DTOs for product and
 * draw type; chance values held as Double; counts; a condition given by type, value and index; and
 * a time window given by type, week text, integer start and end, and Date start and end. All
 * accessors assign or return fields directly, so nothing here checks the range, order or
 * consistency of these values. A start later than its end, for instance, is stored exactly as
 * given.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 实物中奖概率表 (T_YX_PRIZE_WIN_AREA)
 *
 */
public abstract class AbstractTYxPrizeWinAreaDTO extends DtoSupport
{

    /**
     * 实物中奖概率id
    */

    private String id;

    /**
     * 外键关联acId=id
    */
    private String acId;

    /**
     * 外键关联prizeId=id
    */
    private String prizeId;
    /**
     * 外键关联TYxPrizeProduct
    */
    private TYxPrizeProductDTO tbTYxPrizeProductDTO;
    /**
     * 外键关联typeId=id
    */
    private String typeId;
    /**
     * 外键关联TYxPrizeDrawType
    */
    private TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO;
    /**
     * 中奖概率
    */

    private Double prizeOption;

    /**
     * 中奖变化值
    */

    private Double prizeWinVal;


    /**
     * areaTime is free text, with no parsing or format check anywhere in this class.
     */
    private String areaTime;
    /**
     * 疲劳值限制
     */

    private Integer prizeCountPeriod;
    /**
     * 奖品数量
     */

    private String prizeCount;

    /**
     * 获奖等级
    */

    private String prizeLevel;


    /**抽奖条件类型*/
    private String prizeCondType;


    /**
     * The condition value is a string kept beside its type and index; nothing here ties the three
     * together or checks that the value suits the type.
     */
    private String prizeCondVal;


    /**
     * Boxed Integer, so null marks an unset index, and unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer prizeCondIndex;


    /**抽奖日期限定类型*/
    private String prizeTimeType;


    /**
     * The week selection is stored as raw text; no format is parsed or enforced.
     */
    private String prizeTimeWeek;

    /**
     * prizeTimeStart and prizeTimeEnd are nullable Integer bounds with no check that start is at
     * most end, so a start of 22 and an end of 6 are both stored as given.
     */
    private Integer prizeTimeStart;

    private Integer prizeTimeEnd;

    /**
     * The Date bounds are held by reference, so changing the object that was passed in also
     * changes this record.
     */
    private Date prizeMonStart;

    private Date prizeMonEnd;

    /**
     * Leaves every field null, including the boxed numbers.
     */
    public AbstractTYxPrizeWinAreaDTO()
    {
    }

    /**
     * Sets the id through setId, so any overriding setId runs during construction.
     */
    public AbstractTYxPrizeWinAreaDTO(java.lang.String id)
    {
       this.setId(id);
    }

    public String getId() { return this.id; }
    public void setId(java.lang.String id) { this.id = id; }

    /**
     * acId exists only as an id here; unlike the other two keys, it has no nested DTO in this
     * class.
     */
    public java.lang.String getAcId() { return this.acId; }
    public void setAcId(java.lang.String acId) { this.acId = acId; }

    public String getPrizeId() { return this.prizeId; }
    public void setPrizeId(String prizeId) { this.prizeId = prizeId; }

    public java.lang.String getTypeId() { return this.typeId; }
    public void setTypeId(java.lang.String typeId) { this.typeId = typeId; }

    /**
     * The chance is a boxed Double with no range check, so negative values, NaN and null all pass
     * through unchanged.
     */
    public java.lang.Double getPrizeOption() { return this.prizeOption; }
    public void setPrizeOption(Double prizeOption) { this.prizeOption = prizeOption; }

    public Double getPrizeWinVal() { return this.prizeWinVal; }
    public void setPrizeWinVal(Double prizeWinVal) { this.prizeWinVal = prizeWinVal; }

    public String getAreaTime() { return this.areaTime; }
    public void setAreaTime(java.lang.String areaTime) { this.areaTime = areaTime; }

    /**
     * prizeCount is a String while prizeCountPeriod is an Integer, so callers convert the count
     * themselves; Integer.parseInt turns "5" into 5 but throws NumberFormatException for text such
     * as "five".
     */
    public String getPrizeCount() { return this.prizeCount; }
    public void setPrizeCount(java.lang.String prizeCount) { this.prizeCount = prizeCount; }

    public String getPrizeLevel() { return this.prizeLevel; }
    public void setPrizeLevel(java.lang.String prizeLevel) { this.prizeLevel = prizeLevel; }

    /**
     * The nested draw-type DTO and typeId are independent: setting one leaves the other unchanged.
     */
    public TYxPrizeDrawTypeDTO getTbTYxPrizeDrawTypeDTO()
    {
        return this.tbTYxPrizeDrawTypeDTO;
    }

    public void setTbTYxPrizeDrawTypeDTO(com.melrolix.marketplat.base.dto.TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO)
    {
        this.tbTYxPrizeDrawTypeDTO = tbTYxPrizeDrawTypeDTO;
    }

    public TYxPrizeProductDTO getTbTYxPrizeProductDTO()
    {
        return this.tbTYxPrizeProductDTO;
    }

    public void setTbTYxPrizeProductDTO(com.melrolix.marketplat.base.dto.TYxPrizeProductDTO tbTYxPrizeProductDTO)
    {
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
}
