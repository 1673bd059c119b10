/*
 * Records one draw and its prize outcome as a mutable bean: who drew, in which activity and draw
 * type, on which platform, what prize level and product, whether it won and was collected, and
 * mailing details. Several links appear twice, as an id string and as an object: prize, draw type,
 * activity, platform and user mail. Each setter changes only its own field, so callers that update
 * one must update the other to keep them in step. Flags are strings, and nothing here checks that
 * isGet is set only on winning records.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 抽奖记录表
 */
public abstract class AbstractTYxPrizeRecordDTO extends DtoSupport {

    // Fields

    private String id;
    private String prizeLevel;          //奖品等级
    /**
     * Pairs with tbTYxPrizeProductDTO; setPrizeId does not load or change the product object, and
     * setting the object leaves this id untouched.
     */
    private String prizeId;             //奖品id
    private TYxPrizeProductDTO tbTYxPrizeProductDTO;
    private String userId;              //用户id
    /**
     * Pairs with tbTYxPrizeDrawTypeDTO under the same rule: each setter changes only its own
     * field.
     */
    private String typeId;              //抽奖类型id(外键)
    private TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO;
    private String randCode;                //随机数(113000000000)
    /**
     * Pairs with tbTYxActivityDTO; changing one does not change the other.
     */
    private String acId;
    private TYxActivityDTO tbTYxActivityDTO;
    private Date winDate;               //中奖日期
    /**
     * Compared as the strings "1" and "0"; a record not yet given a result returns null, which
     * matches neither.
     */
    private String isWin;               //是否中奖（1：是 0：否）
    /**
     * No value list is kept for it and no check against isWin is made, so a record can be marked
     * collected without being a win.
     */
    private String isGet;               //是否已领取
    /**
     * Because the field is named getTime, its accessors are getGetTime and setGetTime, and bean
     * tools that map properties by accessor name see a property called getTime.
     */
    private Date getTime;               //领奖时间(接口请求时间)
    private String platformId;
    /**
     * Pairs with platformId; each setter updates only its own field.
     */
    private TYxPlatformDTO tbTYxPlatformDTO;
    private String prizeOnly; // 奖品唯一标识
    private String proCode;                 //会员编码
    private String userMailId;
    /**
     * Pairs with userMailId; setting one leaves the other as it was.
     */
    private TYxUserMailInfoDTO tbTYxUserMailInfoDTO;
    private Date pubDate;               //进入发奖表的时间
    private String oppId;
    /**
     * Kept apart from userId; nothing here requires the two to match or differ.
     */
    private String targetUser;              //非自由领奖的指定号码

    // Constructors

    /**
     * default constructor
     */
    public AbstractTYxPrizeRecordDTO() {
    }

    /**
     * constructor with id
     */
    public AbstractTYxPrizeRecordDTO(java.lang.String id) {
        this.setId(id);
    }


    // Property accessors

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public java.lang.String getPrizeLevel() {
        return prizeLevel;
    }

    public void setPrizeLevel(java.lang.String prizeLevel) {
        this.prizeLevel = prizeLevel;
    }

    public java.lang.String getPrizeId() {
        return prizeId;
    }

    public void setPrizeId(java.lang.String prizeId) {
        this.prizeId = prizeId;
    }

    public java.lang.String getUserId() {
        return userId;
    }

    public void setUserId(java.lang.String userId) {
        this.userId = userId;
    }

    public java.lang.String getTypeId() {
        return typeId;
    }

    public void setTypeId(java.lang.String typeId) {
        this.typeId = typeId;
    }

    public java.lang.String getRandCode() {
        return randCode;
    }

    public void setRandCode(java.lang.String randCode) {
        this.randCode = randCode;
    }

    public java.lang.String getAcId() {
        return acId;
    }

    public void setAcId(java.lang.String acId) {
        this.acId = acId;
    }

    public Date getWinDate() {
        // Returns the stored Date itself, so changing it through the returned reference alters
        // this record's win date.
        return winDate;
    }

    public void setWinDate(Date winDate) {
        this.winDate = winDate;
    }

    public java.lang.String getIsWin() {
        return isWin;
    }

    public void setIsWin(java.lang.String isWin) {
        this.isWin = isWin;
    }

    public java.lang.String getIsGet() {
        return isGet;
    }

    public void setIsGet(java.lang.String isGet) {
        this.isGet = isGet;
    }

    public Date getGetTime() {
        return getTime;
    }

    public void setGetTime(Date getTime) {
        this.getTime = getTime;
    }

    public java.lang.String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(java.lang.String platformId) {
        this.platformId = platformId;
    }

    public TYxPrizeProductDTO getTbTYxPrizeProductDTO() {
        return tbTYxPrizeProductDTO;
    }

    public void setTbTYxPrizeProductDTO(TYxPrizeProductDTO tbTYxPrizeProductDTO) {
        // Changes only the product reference; prizeId keeps its previous value.
        this.tbTYxPrizeProductDTO = tbTYxPrizeProductDTO;
    }

    public TYxPrizeDrawTypeDTO getTbTYxPrizeDrawTypeDTO() {
        return tbTYxPrizeDrawTypeDTO;
    }

    public void setTbTYxPrizeDrawTypeDTO(TYxPrizeDrawTypeDTO tbTYxPrizeDrawTypeDTO) {
        this.tbTYxPrizeDrawTypeDTO = tbTYxPrizeDrawTypeDTO;
    }

    public TYxActivityDTO getTbTYxActivityDTO() {
        return tbTYxActivityDTO;
    }

    public void setTbTYxActivityDTO(TYxActivityDTO tbTYxActivityDTO) {
        this.tbTYxActivityDTO = tbTYxActivityDTO;
    }

    public TYxPlatformDTO getTbTYxPlatformDTO() {
        return tbTYxPlatformDTO;
    }

    public void setTbTYxPlatformDTO(TYxPlatformDTO tbTYxPlatformDTO) {
        // Changes only the platform reference; platformId keeps its previous value.
        this.tbTYxPlatformDTO = tbTYxPlatformDTO;
    }

    /**
     * 奖品唯一标识
     */
    public java.lang.String getPrizeOnly() {
        return prizeOnly;
    }

    public void setPrizeOnly(java.lang.String prizeOnly) {
        this.prizeOnly = prizeOnly;
    }

    public java.lang.String getProCode() {
        return proCode;
    }

    public void setProCode(java.lang.String proCode) {
        this.proCode = proCode;
    }

    public java.lang.String getUserMailId() {
        return userMailId;
    }

    public void setUserMailId(java.lang.String userMailId) {
        this.userMailId = userMailId;
    }

    public TYxUserMailInfoDTO getTbTYxUserMailInfoDTO() {
        return tbTYxUserMailInfoDTO;
    }

    public void setTbTYxUserMailInfoDTO(TYxUserMailInfoDTO tbTYxUserMailInfoDTO) {
        this.tbTYxUserMailInfoDTO = tbTYxUserMailInfoDTO;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public java.lang.String getOppId() {
        return oppId;
    }

    public void setOppId(java.lang.String oppId) {
        this.oppId = oppId;
    }

    /**
     * 非自由领奖的指定号码
     */
    public java.lang.String getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(java.lang.String targetUser) {
        this.targetUser = targetUser;
    }

}
