/*
 * Holds one time-limit rule as a mutable bean, extending DtoSupport: switch points, period type,
 * term, end time, granularity, limit type and the referenced data record. Every field is a raw
 * String, and no value here is parsed, checked or converted, so the formats in the field notes are
 * kept only by whoever fills the object. The id constructor goes through setId, so subclasses get
 * the same path as a plain setter call.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

public abstract class AbstractTYxSysTimelimitDTO extends DtoSupport   {

    /**
     * Record key; the one-argument constructor sets it, and the no-argument one leaves it null.
     */
    private java.lang.String id;

    /** 时间段切换点（用|分隔，格式HHmmss）
 */
    private java.lang.String beginTime;

    /** 时间段变化周期（0|代表日段；1|代表周段；2|代表月段）
 */
    private java.lang.String limitPeriod;

    /** 限制期限（格式yyyymmddHHmmss）
 */
    private java.lang.String limitTerm;

    /** 限制结束时间
 */
    private java.lang.String endTime;

    /** 限制类别
 */
    private java.lang.String acTypeCode;

    /** 引用ID（除类别3以外都引用平台编号）
 */
    private java.lang.String acId;

    /** 时间颗粒粗细（0精确到时；1精确到半天；2精确到日；3精确到周）
 */
    private java.lang.String accurateToTime;

    /** 限制类别（V 抽奖次数限制；P 产品数量限制；A发放奖项等级限制）
 */
    private java.lang.String limitType;

    /** 数据ID
 */
    private java.lang.String dataId;

    /** 数据表类型（优惠总表SYSACCOUNTBALANCECODE，抽奖总表SYSLOTTERYCODE等）
 */
    private java.lang.String dataTypeCode;

    /**
     * Leaves every field null, so a bean framework can create the object and fill it by setters.
     */
    public AbstractTYxSysTimelimitDTO(
    ) {
    }

    public AbstractTYxSysTimelimitDTO(
        java.lang.String id) {

        // Calls the setter rather than the field, so a subclass that overrides setId runs its
        // version here, before the subclass's own field initializers have run.
        this.setId(id);
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public java.lang.String getBeginTime() {
        return beginTime;
    }

    /**
     * Takes the whole |-separated list as one string; the HHmmss pieces are neither split nor
     * validated.
     */
    public void setBeginTime(java.lang.String beginTime) {
        this.beginTime = beginTime;
    }

    public java.lang.String getLimitPeriod() {
        return limitPeriod;
    }

    public void setLimitPeriod(java.lang.String limitPeriod) {
        this.limitPeriod = limitPeriod;
    }

    public java.lang.String getLimitTerm() {
        return limitTerm;
    }

    /**
     * No format check, so a value that is not yyyymmddHHmmss is stored unchanged.
     */
    public void setLimitTerm(java.lang.String limitTerm) {
        this.limitTerm = limitTerm;
    }

    public java.lang.String getEndTime() {
        return endTime;
    }

    public void setEndTime(java.lang.String endTime) {
        this.endTime = endTime;
    }

    public java.lang.String getAcTypeCode() {
        return acTypeCode;
    }

    public void setAcTypeCode(java.lang.String acTypeCode) {
        this.acTypeCode = acTypeCode;
    }

    public java.lang.String getAcId() {
        return acId;
    }

    public void setAcId(java.lang.String acId) {
        this.acId = acId;
    }

    public java.lang.String getAccurateToTime() {
        return accurateToTime;
    }

    public void setAccurateToTime(java.lang.String accurateToTime) {
        this.accurateToTime = accurateToTime;
    }

    public java.lang.String getLimitType() {
        return limitType;
    }

    public void setLimitType(java.lang.String limitType) {
        this.limitType = limitType;
    }

    public java.lang.String getDataId() {
        return dataId;
    }

    public void setDataId(java.lang.String dataId) {
        this.dataId = dataId;
    }

    public java.lang.String getDataTypeCode() {
        return dataTypeCode;
    }

    public void setDataTypeCode(java.lang.String dataTypeCode) {
        this.dataTypeCode = dataTypeCode;
    }
}
