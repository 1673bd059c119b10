/*
 * Holds the four columns of one activity-type row, keyed by acTypeCode. The key-only constructor
 * builds the DTOs that YxActivityTypeBPO.deleteTX hands to the DAO, and it leaves every other
 * field null.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 活动类型表 (YX_ACTIVITY_TYPE)
 */
public abstract class AbstractTYxActivityTypeDTO extends DtoSupport {

    private String acTypeCode;          // 活动类型编码
    private String acTypeName;          // 活动类型名称
    private String status;              // 状态 on/off
    private Date releaseDate;           // 发布日期

    /**
     * default constructor
     */
    public AbstractTYxActivityTypeDTO() {
    }

    /**
     * constructor with id
     */
    public AbstractTYxActivityTypeDTO(String acTypeCode) {
        // Goes through the setter rather than the field, so a subclass that overrides
        // setAcTypeCode also sees the key passed here.
        this.setAcTypeCode(acTypeCode);
    }

    public String getAcTypeCode() {
        return acTypeCode;
    }

    public void setAcTypeCode(String acTypeCode) {
        this.acTypeCode = acTypeCode;
    }

    public String getAcTypeName() {
        return acTypeName;
    }

    public void setAcTypeName(String acTypeName) {
        this.acTypeName = acTypeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }
}
