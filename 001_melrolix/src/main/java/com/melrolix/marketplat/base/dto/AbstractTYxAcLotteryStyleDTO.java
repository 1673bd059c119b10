/*
 * Holds the display and timing settings of a lottery: button text and image, the ranking type and
 * count, the lottery type, the prompts shown when prize claiming is paused, starting or ending,
 * the time windows around those prompts, and free text. It carries no logic beyond DtoSupport, and
 * its fields are plain storage filled through setters, either one by one or starting from the id
 * constructor. Nothing ties the time windows together, so any ordering between begin and end times
 * has to be checked by the caller.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

public abstract class AbstractTYxAcLotteryStyleDTO extends DtoSupport {

    /**     
     *[P]    
     */
    private String id;
    /**     
     *[FK]平台 TB_T_YX_AC_PLATFID    
     */
    private String platformId;
    /**     
     *活动按钮文字    
     */
    private String actBtnTxt;
    /**     
     *活动按钮图片    
     */
    private String actBtnImg;
    /**     
     *自定义提示    
     */
    private String customPromot;
    /**     
     *排行方式(外键) 排行 TB_T_YX_AC_RANK    
     */
    private String rankingType;
    /**     
     *排名个数    
     */
    private Long rankingCount;
    /**     
     *抽奖方式(外键) 抽奖方式 TB_T_YX_AC_DRAW    
     */
    private String lotteryType;
    /**     
     *抽奖方式描述    
     */
    private String lotteryDesc;
    /**     
     *领奖暂停提示    
     */
    private String pubPauseContent;
    /**     
     *领奖开始时间    
     */
    private Date pubStartBegintime;
    /**     
     *领奖开始结束时间    
     */
    private Date pubStartEndtime;
    /**     
     *领奖开始提示    
     */
    private String pubStartContent;
    /**     
     *领奖结束开始时间    
     */
    private Date pubEndBegintime;
    /**     
     *领奖结束结束时间    
     */
    private Date pubEndEndtime;
    /**     
     *领奖结束提示    
     */
    private String pubEndContent;
    /**     
     *活动说明    
     */
    private String lotteryInfo;
    /**     
     *备注    
     */
    private String remark;

    /**
     * Leaves every field null, including the id.
     */
    public AbstractTYxAcLotteryStyleDTO()
    {
    
    }

    /**
     * Routes through setId rather than assigning the field, so a subclass that overrides setId
     * runs that override here, before the subclass's own field initialisers have run.
     */
    public AbstractTYxAcLotteryStyleDTO( String id )
    {
        setId(id);
    }

    public String getId()
    {
        return this.id;
    }

    public void setId( String newValue )
    {
        this.id = newValue;
    }

    /**
     * Only the key text is held; no related record is loaded or checked.
     */
    public String getPlatformId()
    {
        return this.platformId;
    }

    public void setPlatformId( String newValue )
    {
        this.platformId = newValue;
    }

    public String getActBtnTxt()
    {
        return this.actBtnTxt;
    }

    public void setActBtnTxt( String newValue )
    {
        this.actBtnTxt = newValue;
    }

    public String getActBtnImg()
    {
        return this.actBtnImg;
    }

    public void setActBtnImg( String newValue )
    {
        this.actBtnImg = newValue;
    }

    public String getCustomPromot()
    {
        return this.customPromot;
    }

    public void setCustomPromot( String newValue )
    {
        this.customPromot = newValue;
    }

    public String getRankingType()
    {
        return this.rankingType;
    }

    public void setRankingType( String newValue )
    {
        this.rankingType = newValue;
    }

    /**
     * Returns a boxed Long that stays null until set, and unboxing a null value to long throws
     * NullPointerException.
     */
    public Long getRankingCount()
    {
        return this.rankingCount;
    }

    public void setRankingCount( Long newValue )
    {
        this.rankingCount = newValue;
    }

    public String getLotteryType()
    {
        return this.lotteryType;
    }

    public void setLotteryType( String newValue )
    {
        this.lotteryType = newValue;
    }

    public String getLotteryDesc()
    {
        return this.lotteryDesc;
    }

    public void setLotteryDesc( String newValue )
    {
        this.lotteryDesc = newValue;
    }

    public String getPubPauseContent()
    {
        return this.pubPauseContent;
    }

    public void setPubPauseContent( String newValue )
    {
        this.pubPauseContent = newValue;
    }

    public Date getPubStartBegintime()
    {
        return this.pubStartBegintime;
    }

    /**
     * Keeps the caller's Date object itself, so changing that object afterwards also changes the
     * value this DTO reports.
     */
    public void setPubStartBegintime( Date newValue )
    {
        this.pubStartBegintime = newValue;
    }

    public Date getPubStartEndtime()
    {
        return this.pubStartEndtime;
    }

    /**
     * Nothing checks that this end time falls after pubStartBegintime; the two are stored
     * independently.
     */
    public void setPubStartEndtime( Date newValue )
    {
        this.pubStartEndtime = newValue;
    }

    public String getPubStartContent()
    {
        return this.pubStartContent;
    }

    public void setPubStartContent( String newValue )
    {
        this.pubStartContent = newValue;
    }

    public Date getPubEndBegintime()
    {
        return this.pubEndBegintime;
    }

    public void setPubEndBegintime( Date newValue )
    {
        this.pubEndBegintime = newValue;
    }

    public Date getPubEndEndtime()
    {
        return this.pubEndEndtime;
    }

    /**
     * As with the start window, pubEndBegintime and pubEndEndtime are stored without comparing
     * them to each other or to the start window.
     */
    public void setPubEndEndtime( Date newValue )
    {
        this.pubEndEndtime = newValue;
    }

    public String getPubEndContent()
    {
        return this.pubEndContent;
    }

    public void setPubEndContent( String newValue )
    {
        this.pubEndContent = newValue;
    }

    public String getLotteryInfo()
    {
        return this.lotteryInfo;
    }

    /**
     * Free text with no length limit enforced at this level.
     */
    public void setLotteryInfo( String newValue )
    {
        this.lotteryInfo = newValue;
    }

    public String getRemark()
    {
        return this.remark;
    }

    public void setRemark( String newValue )
    {
        this.remark = newValue;
    }

}
