/*
 * Holds a user's current precondition record: the user and platform, the activity and opportunity
 * it counts toward, the accumulated oppValue and actTimes, the last sync time and the usedTimes
 * consumed. It has no model fields and no nested DTO, and each accessor only reads or writes its
 * field without validation.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

public abstract class AbstractTYxAcPrecondRecordDTO extends DtoSupport {    
    
    private String id;    
    
    private Long actTimes;
    
    private String userId;
    
    private String platformId;
    
    private Double oppValue;
    
    private String acId;
    
    private String oppId;
    
    private Date lastSynTime;

    /**
     * A boxed Long that starts as null, so arithmetic such as usedTimes + 1 has to handle null
     * first or unboxing throws NullPointerException.
     */
    private Long usedTimes;

    public AbstractTYxAcPrecondRecordDTO()
    {
    
    }

    public AbstractTYxAcPrecondRecordDTO( String id )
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

    public Long getActTimes()
    {
        return this.actTimes;
    }

    public void setActTimes( Long newValue )
    {
        this.actTimes = newValue;
    }

    public String getUserId()
    {
        return this.userId;
    }

    public void setUserId( String newValue )
    {
        this.userId = newValue;
    }   

    public Double getOppValue()
    {
        return this.oppValue;
    }

    public void setOppValue( Double newValue )
    {
        this.oppValue = newValue;
    }

    public String getAcId()
    {
        return this.acId;
    }

    public void setAcId( String newValue )
    {
        this.acId = newValue;
    }

    public String getOppId()
    {
        return this.oppId;
    }

    public void setOppId( String newValue )
    {
        this.oppId = newValue;
    }

    public Date getLastSynTime()
    {
        return this.lastSynTime;
    }

    /**
     * The Date is kept by reference, not copied, so mutating it afterwards changes this record.
     */
    public void setLastSynTime( Date newValue )
    {
        this.lastSynTime = newValue;
    }

    public String getPlatformId()
    {
        return this.platformId;
    }

    public void setPlatformId( String newValue )
    {
        this.platformId = newValue;
    }

    public Long getUsedTimes()
    {
        return usedTimes;
    }

    public void setUsedTimes( Long usedTimes )
    {
        this.usedTimes = usedTimes;
    }
    
}
