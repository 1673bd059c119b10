/*
 * Holds one product offered in an activity: sale limits and counters, payment time limits, amounts
 * such as acPrize and acCredits, the activity time window, round settings, display texts and
 * links, and remittance flags. Apart from the id constructor it has no logic, and each accessor
 * only stores or returns its field. None of the min/max pairs is compared, and nothing here
 * updates the counters. A new instance starts with every field null, including the numeric ones,
 * which are boxed types.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

public abstract class AbstractTYxAcProductDTO extends DtoSupport {
	
    private String id;   
    /**
     * 是否需要火箭速汇
     */
    private String needRemit;
    /**
     * 汇款状态
     */
    private String remitState;
   
    /**
     * A boxed Long with no default; unboxing a null value to long throws NullPointerException.
     */
    private Long userCount;
    
    private String failDealing;
    
    /**
     * payLimitUnit and payTimeLimit are stored separately, and nothing here converts or validates
     * them together.
     */
    private String payLimitUnit;
    
    private Long payTimeLimit;
    
    /**
     * As a Long, payAccount holds whole numbers only, so a fractional value cannot be stored here.
     */
    private Long payAccount;
    
    private String apieceBy;
    
    /**
     * mincycle is free text; no period format is parsed or checked.
     */
    private String mincycle;
    
    private String state;
    
    /**
     * occupiedCount and selledCount are plain values set by callers. Nothing here increments them
     * or keeps their sum within productNum, so productNum 10 with occupiedCount 6 and selledCount
     * 7 is accepted.
     */
    private Long occupiedCount;
    
    private Long selledCount;
    
    private String productId;
    
    private Long acPrize;
    
    /**
     * A Double, unlike the Long amounts acPrize and originalPrize, so fractional values are kept
     * and can show floating-point rounding.
     */
    private Double acCredits;
    
    private Double acVcPrize;
    
    /**
     * acBeginTime and acEndTime are independent Date references, and an end before the begin is
     * not rejected.
     */
    private Date acBeginTime;
    
    private Date acEndTime;
    
    private String roundType;
    
    private Long productNum;
    
    /**
     * Free text kept alongside roundType and roundNum, with no format parsed here.
     */
    private String roundContnet;
    
    private Long roundNum;
    
    /**
     * createtime holds whatever Date the caller sets; it is not filled in on construction.
     */
    private Date createtime;
    
    /**
     * Flag text, with no allowed values enforced here.
     */
    private String isRoundLimit;

    /**
     * Min and max pairs such as apieceMin and apieceMax are not compared, so a min of 5 with a max
     * of 2 is stored as given.
     */
    private Long apieceMin;

    private Long apieceMax;

    /**
     * The per-turn and per-person limits are stored independently of apieceMin and apieceMax and
     * of each other, and this class applies none of them.
     */
    private Long mincountPerturn;

    private Long maxcountPerturn;

    private Long mincountPerson;

    private Long maxcountPerson;

    private Long originalPrize;
    
    /**
     * Display texts such as acProductName and acProductDesc are held as given, with no trimming,
     * escaping or length check here.
     */
    private String acProductName;

    private String acProductDesc;

    private String acProductImg;

    private String acProductLink;

    private Long serialNum;

    private String isShowSales;

    private String superTitle;

    private String giving;

    /**
     * Leaves all fields null; no number is defaulted to zero.
     */
    public AbstractTYxAcProductDTO()
    {
    
    }

    /**
     * Sets the id through setId, so a subclass override of setId runs during construction.
     */
    public AbstractTYxAcProductDTO( String id )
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

    public Long getUserCount()
    {
        return this.userCount;
    }

    public void setUserCount( Long newValue )
    {
        this.userCount = newValue;
    }

    public String getFailDealing()
    {
        return this.failDealing;
    }

    public void setFailDealing( String newValue )
    {
        this.failDealing = newValue;
    }

    public String getPayLimitUnit()
    {
        return this.payLimitUnit;
    }

    public void setPayLimitUnit( String newValue )
    {
        this.payLimitUnit = newValue;
    }

    public Long getPayTimeLimit()
    {
        return this.payTimeLimit;
    }

    public void setPayTimeLimit( Long newValue )
    {
        this.payTimeLimit = newValue;
    }

    public Long getPayAccount()
    {
        return this.payAccount;
    }

    public void setPayAccount( Long newValue )
    {
        this.payAccount = newValue;
    }

    public String getApieceBy()
    {
        return this.apieceBy;
    }

    public void setApieceBy( String newValue )
    {
        this.apieceBy = newValue;
    }

    public String getMincycle()
    {
        return this.mincycle;
    }

    public void setMincycle( String newValue )
    {
        this.mincycle = newValue;
    }

    public String getState()
    {
        return this.state;
    }

    public void setState( String newValue )
    {
        this.state = newValue;
    }

    public Long getOccupiedCount()
    {
        return this.occupiedCount;
    }

    public void setOccupiedCount( Long newValue )
    {
        this.occupiedCount = newValue;
    }

    public Long getSelledCount()
    {
        return this.selledCount;
    }

    public void setSelledCount( Long newValue )
    {
        this.selledCount = newValue;
    }

    public String getProductId()
    {
        return this.productId;
    }

    public void setProductId( String newValue )
    {
        this.productId = newValue;
    }

    public Long getAcPrize()
    {
        return this.acPrize;
    }

    public void setAcPrize( Long newValue )
    {
        this.acPrize = newValue;
    }

    public Double getAcCredits()
    {
        return this.acCredits;
    }

    public void setAcCredits( Double newValue )
    {
        this.acCredits = newValue;
    }

    public Double getAcVcPrize()
    {
        return this.acVcPrize;
    }

    public void setAcVcPrize( Double newValue )
    {
        this.acVcPrize = newValue;
    }

    public Date getAcBeginTime()
    {
        return this.acBeginTime;
    }

    /**
     * Keeps the caller's Date object itself, so mutating it later changes this DTO's begin time.
     */
    public void setAcBeginTime( Date newValue )
    {
        this.acBeginTime = newValue;
    }

    public Date getAcEndTime()
    {
        return this.acEndTime;
    }

    public void setAcEndTime( Date newValue )
    {
        this.acEndTime = newValue;
    }

    public String getRoundType()
    {
        return this.roundType;
    }

    public void setRoundType( String newValue )
    {
        this.roundType = newValue;
    }

    public Long getProductNum()
    {
        return this.productNum;
    }

    public void setProductNum( Long newValue )
    {
        this.productNum = newValue;
    }

    public String getRoundContnet()
    {
        return this.roundContnet;
    }

    public void setRoundContnet( String newValue )
    {
        this.roundContnet = newValue;
    }

    public Long getRoundNum()
    {
        return this.roundNum;
    }

    public void setRoundNum( Long newValue )
    {
        this.roundNum = newValue;
    }

    public Date getCreatetime()
    {
        return this.createtime;
    }

    public void setCreatetime( Date newValue )
    {
        this.createtime = newValue;
    }

    public String getIsRoundLimit()
    {
        return isRoundLimit;
    }

    public void setIsRoundLimit( String isRoundLimit )
    {
        this.isRoundLimit = isRoundLimit;
    }

    public Long getApieceMin()
    {
        return apieceMin;
    }

    public void setApieceMin( Long apieceMin )
    {
        this.apieceMin = apieceMin;
    }

    public Long getApieceMax()
    {
        return apieceMax;
    }

    public void setApieceMax( Long apieceMax )
    {
        this.apieceMax = apieceMax;
    }

    public Long getMincountPerturn()
    {
        return mincountPerturn;
    }

    public void setMincountPerturn( Long mincountPerturn )
    {
        this.mincountPerturn = mincountPerturn;
    }

    public Long getMaxcountPerturn()
    {
        return maxcountPerturn;
    }

    public void setMaxcountPerturn( Long maxcountPerturn )
    {
        this.maxcountPerturn = maxcountPerturn;
    }

    public Long getMincountPerson()
    {
        return mincountPerson;
    }

    public void setMincountPerson( Long mincountPerson )
    {
        this.mincountPerson = mincountPerson;
    }

    public Long getMaxcountPerson()
    {
        return maxcountPerson;
    }

    public void setMaxcountPerson( Long maxcountPerson )
    {
        this.maxcountPerson = maxcountPerson;
    }

    public String getAcProductName()
    {
        return acProductName;
    }

    public void setAcProductName( String acProductName )
    {
        this.acProductName = acProductName;
    }

    public String getAcProductDesc()
    {
        return acProductDesc;
    }

    public void setAcProductDesc( String acProductDesc )
    {
        this.acProductDesc = acProductDesc;
    }

    public String getAcProductImg()
    {
        return acProductImg;
    }

    public void setAcProductImg( String acProductImg )
    {
        this.acProductImg = acProductImg;
    }

    public String getAcProductLink()
    {
        return acProductLink;
    }

    public void setAcProductLink( String acProductLink )
    {
        this.acProductLink = acProductLink;
    }

    public Long getOriginalPrize()
    {
        return originalPrize;
    }

    public void setOriginalPrize( Long originalPrize )
    {
        this.originalPrize = originalPrize;
    }

    public Long getSerialNum()
    {
        return serialNum;
    }

    /**
     * serialNum is plain storage, and no uniqueness or ordering among products is checked here.
     */
    public void setSerialNum( Long serialNum )
    {
        this.serialNum = serialNum;
    }

    public String getIsShowSales()
    {
        return isShowSales;
    }

    public void setIsShowSales( String isShowSales )
    {
        this.isShowSales = isShowSales;
    }

    public String getGiving()
    {
        return giving;
    }

    public void setGiving( String giving )
    {
        this.giving = giving;
    }

    public String getSuperTitle()
    {
        return superTitle;
    }

    /**
     * Stores superTitle as given, including null or empty text.
     */
    public void setSuperTitle(String superTitle)
    {
        this.superTitle = superTitle;
    }

    public String getNeedRemit() {
        return needRemit;
    }

    /**
     * Setting needRemit does not reset or check remitState; the two flags are set independently.
     */
    public void setNeedRemit(String needRemit) {
        this.needRemit = needRemit;
    }

    public String getRemitState() {
        return remitState;
    }

    /**
     * Any text is accepted, and no state transition is checked here.
     */
    public void setRemitState(String remitState) {
        this.remitState = remitState;
    }
}
