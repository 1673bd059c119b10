/*
 * Holds one redemption entry as a mutable bean: password, expiry date, transfer serial number,
 * redemption type, price and code. Each accessor reads or writes a single field without checks, so
 * the expiry date is never compared with the current time here.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 积分兑换表
 */
public abstract class AbstractTYxPrizeInfoUDTO extends DtoSupport {

    // Fields

    private String id;
    private String prizePass;               //兑奖密码
    private Date expiryDate;                //兑奖截至日期
    private String remitId;             //转账流水号(领用时)
    private String prizeType;               //兑奖类别("1":手机号码充值,"2":积分充值)
    /**
     * A Double in fen, so 2000.0 means 20.00 yuan; it may be null, and unboxing it then throws
     * NullPointerException.
     */
    private Double prizePrice;              //兑奖价格（分）
    private String prizeCode;               //兑奖编码
    // Constructors

    /**
     * default constructor
     */
    public AbstractTYxPrizeInfoUDTO() {
    }

    /**
     * constructor with id
     */
    public AbstractTYxPrizeInfoUDTO(java.lang.String id) {
        this.setId(id);
    }

    // Property accessors

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public java.lang.String getPrizePass() {
        return prizePass;
    }

    public void setPrizePass(java.lang.String prizePass) {
        this.prizePass = prizePass;
    }

    public Date getExpiryDate() {
        // Returns the stored Date itself, so changes made through the returned reference alter
        // this entry's expiry date.
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }


    public java.lang.String getRemitId() {
        return remitId;
    }

    public void setRemitId(java.lang.String remitId) {
        this.remitId = remitId;
    }

    public java.lang.String getPrizeType() {
        // Kept as text, so compare it with "1" or "2" as strings; nothing here rejects other
        // values.
        return prizeType;
    }

    public void setPrizeType(java.lang.String prizeType) {
        this.prizeType = prizeType;
    }


    /**
     * 兑奖价格（分）
     */
    public Double getPrizePrice() {
        return prizePrice;
    }

    public void setPrizePrice(Double prizePrice) {
        this.prizePrice = prizePrice;
    }

    /**
     * 兑奖编码
     */
    public java.lang.String getPrizeCode() {
        return prizeCode;
    }

    public void setPrizeCode(java.lang.String prizeCode) {
        this.prizeCode = prizeCode;
    }

}
