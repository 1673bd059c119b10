/*
 * Holds the outcome of one prize-draw check as a mutable bean: the result state and time, the
 * returned code, the order and accounting references, the states before and after the check, the
 * user reported before checking, the amount, and a begin and end time. Each accessor only reads or
 * writes its field. No state transition is enforced, so preState and afterState may hold any
 * strings, including equal ones or nulls.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 摇奖核对表
 */
public abstract class AbstractTYxLotPrizeCheckingDTO extends DtoSupport {

    // Fields

    private String id;
    private String checkState;          //核对结果状态
    private Date checkTime;             //核对时间
    private String errorCode;           //执行结果返回码
    private String storeId;             //商城自定义订单号
    private String prizeCode;           //账务同步流水
    private String preState;            //核对前状态
    private String afterState;          //核对后状态
    private String confirmId;
    private String targetUser;              //核对前调用领奖者返回的用户
    /**
     * Counted in fen as a Double, so 150.0 stands for 1.50 yuan; converting to yuan is left to
     * callers, and a null value must be checked before unboxing or arithmetic.
     */
    private Double prizePrice;              //领取的金额（分）
    private Date beginTime;

    /**
     * Nothing here requires beginTime to come before endTime; either may be null.
     */
    private Date endTime;

    // Constructors

    /**
     * default constructor
     */
    public AbstractTYxLotPrizeCheckingDTO() {
    }

    /**
     * constructor with id
     */
    public AbstractTYxLotPrizeCheckingDTO(java.lang.String id) {
        // The id constructor goes through the overridable setId, so a subclass override runs
        // during construction.
        this.setId(id);
    }

    // Property accessors

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public java.lang.String getCheckState() {
        return checkState;
    }

    public void setCheckState(java.lang.String checkState) {
        this.checkState = checkState;
    }

    public Date getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Date checkTime) {
        this.checkTime = checkTime;
    }

    public java.lang.String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(java.lang.String errorCode) {
        this.errorCode = errorCode;
    }

    public java.lang.String getStoreId() {
        return storeId;
    }

    public void setStoreId(java.lang.String storeId) {
        this.storeId = storeId;
    }

    public java.lang.String getPrizeCode() {
        return prizeCode;
    }

    public void setPrizeCode(java.lang.String prizeCode) {
        this.prizeCode = prizeCode;
    }

    public java.lang.String getPreState() {
        return preState;
    }

    public void setPreState(java.lang.String preState) {
        this.preState = preState;
    }

    public java.lang.String getAfterState() {
        return afterState;
    }

    public void setAfterState(java.lang.String afterState) {
        this.afterState = afterState;
    }

    public java.lang.String getConfirmId() {
        return confirmId;
    }

    public void setConfirmId(java.lang.String confirmId) {
        this.confirmId = confirmId;
    }

    public java.lang.String getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(java.lang.String targetUser) {
        this.targetUser = targetUser;
    }

    public Double getPrizePrice() {
        // Returns the boxed Double; unboxing it when null, for example in a sum, throws
        // NullPointerException.
        return prizePrice;
    }

    public void setPrizePrice(Double prizePrice) {
        this.prizePrice = prizePrice;
    }

    public Date getBeginTime() {
        // Returns the stored Date itself, so changes made through the returned reference alter
        // this record.
        return beginTime;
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

}
