/*
 * Holds one sync log entry for an activity as mutable properties on an abstract base extending
 * DtoSupport: the key acId, a type code, the operation, the time and the returned text. The
 * accessors pass values straight through without checks.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 活动同步记录表 (T_YX_SYNCHR_RECORD)
 *
 */
public abstract class AbstractTYxSynchrRecordDTO extends DtoSupport 
{

    /**
     * 活动同步记录表ID
    */

    private String id;

    /**
     * 同步操作名称
    */

    private String synOper;

    /**
     * 外键关联T_YX_ACTIVITY表id
    */

    private String acId;

    /**
     * 同步时间
    */

    private Date synTime;

    /**
     * 同步返回
    */

    private String synRetResult;

    /**
     * 活动类型编码
    */

    private String acTypeCode;

    public AbstractTYxSynchrRecordDTO()
    {
    }

    public AbstractTYxSynchrRecordDTO(java.lang.String id)
    {
       this.setId(id);
    }

    public java.lang.String getId() { return this.id; }
    public void setId(java.lang.String id) { this.id = id; }

    public java.lang.String getSynOper() { return this.synOper; }
    public void setSynOper(java.lang.String synOper) { this.synOper = synOper; }

    /**
     * synTime keeps the caller's Date object, so changing that object later alters this record.
     */
    public Date getSynTime() { return this.synTime; }
    public void setSynTime(Date synTime) { this.synTime = synTime; }

    public java.lang.String getSynRetResult() { return this.synRetResult; }
    public void setSynRetResult(java.lang.String synRetResult) { this.synRetResult = synRetResult; }

    /**
     * acId is a plain key with no nested DTO, so loading the related data is left to the caller.
     */
    public java.lang.String getAcId() { return this.acId; }
    public void setAcId(java.lang.String acId) { this.acId = acId; }

    public java.lang.String getAcTypeCode() { return this.acTypeCode; }
    public void setAcTypeCode(java.lang.String acTypeCode) { this.acTypeCode = acTypeCode; }


}
