/*
 * Configures one kind of prize draw for an activity as a mutable bean: name, code, image and
 * description, rule period, user type, and limits on how often one number may win. The activity
 * appears both as the acId string and as an activity object. Each setter updates only its own
 * field, so the two can disagree unless callers set both. All codes are kept as strings and no
 * accessor validates them.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 抽奖类型配置表
 */
public abstract class AbstractTYxPrizeDrawTypeDTO extends DtoSupport {

    // Fields

    private String id;
    private String typeImg;
    private String typeDescrip;
    private TYxActivityDTO tbTYxActivityDTO;
    private String typeName;                //抽奖类型名称
    private String typeCode;                //抽奖类型代号
    /**
     * Stored as text, so compare with strings "1" to "5"; with equals, the Integer 1 or a padded
     * "01" would not match.
     */
    private String ruleType;                //抽奖规则(“1”:每小时,“2”:每天,“3”:每周,“4”:每月,“5”:整个活动)
    private String acId;                //活动id
    private String userTypeCode;
    /**
     * An Integer that may be null; unboxing it for a limit check then throws NullPointerException,
     * so test for null first.
     */
    private Integer maxPwCount; // 限参与（每号码中奖次数）
    private Integer userLoginSn; // 号码当日最多中奖等级档次个数
    /**
     * Uses the same string convention as ruleType but starts at "0" for no limit, and "5" has no
     * meaning here though it is valid for ruleType.
     */
    private String winLimitPeriod; // 中奖周期(0:不限制　1：每小时 2：每天 3：每周 4：每月）

    // Constructors

    /**
     * default constructor
     */
    public AbstractTYxPrizeDrawTypeDTO() {
    }

    /**
     * constructor with id
     */
    public AbstractTYxPrizeDrawTypeDTO(java.lang.String id) {
        this.setId(id);
    }


    // Property accessors

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public java.lang.String getTypeImg() {
        return typeImg;
    }

    public void setTypeImg(java.lang.String typeImg) {
        this.typeImg = typeImg;
    }

    public java.lang.String getTypeDescrip() {
        return typeDescrip;
    }

    public void setTypeDescrip(java.lang.String typeDescrip) {
        this.typeDescrip = typeDescrip;
    }

    public java.lang.String getTypeName() {
        return typeName;
    }

    public void setTypeName(java.lang.String typeName) {
        this.typeName = typeName;
    }

    public java.lang.String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(java.lang.String typeCode) {
        this.typeCode = typeCode;
    }

    public java.lang.String getRuleType() {
        return ruleType;
    }

    public void setRuleType(java.lang.String ruleType) {
        this.ruleType = ruleType;
    }

    public TYxActivityDTO getTbTYxActivityDTO() {
        return tbTYxActivityDTO;
    }

    public void setTbTYxActivityDTO(TYxActivityDTO tbTYxActivityDTO) {
        this.tbTYxActivityDTO = tbTYxActivityDTO;
    }

    public java.lang.String getAcId() {
        return acId;
    }

    public void setAcId(java.lang.String acId) {
        // Changes only the id string; tbTYxActivityDTO keeps whatever object it held before.
        this.acId = acId;
    }


    public java.lang.String getUserTypeCode() {
        return userTypeCode;
    }

    public void setUserTypeCode(java.lang.String userTypeCode) {
        this.userTypeCode = userTypeCode;
    }

    /**
     * 活动期间每号最多中奖次数
     */
    public Integer getMaxPwCount() {
        return maxPwCount;
    }

    public void setMaxPwCount(Integer maxPwCount) {
        this.maxPwCount = maxPwCount;
    }

    /**
     * 号码当日最多中奖等级档次个数
     */
    public Integer getUserLoginSn() {
        return userLoginSn;
    }

    public void setUserLoginSn(Integer userLoginSn) {
        this.userLoginSn = userLoginSn;
    }

    public java.lang.String getWinLimitPeriod() {
        return winLimitPeriod;
    }

    public void setWinLimitPeriod(java.lang.String winLimitPeriod) {
        this.winLimitPeriod = winLimitPeriod;
    }

}
