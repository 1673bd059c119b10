/*
 * Holds a history row of precondition records: a user's accumulated oppValue and actTimes for an
 * opportunity on an activity and platform, the last sync time, the model the row belongs to and
 * how many times it has been used. Fields are plain storage filled through setters, with no checks
 * or defaults. Compared with AbstractTYxAcPrecondRecordDTO it adds acModel and modelId.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

public abstract class AbstractTYxAcPrecondRecHistoryDTO extends DtoSupport {    
    
    private String id;    
    
    private Double oppValue; 
    
    private Long actTimes; 
    
    private Date lastSynTime;
    
    private String acId;
    
    private String platformId;
    
    private String userId;
    
    private String oppId;

    private String acModel;

    private String modelId;

    /**
     * usedTimes and actTimes are separate counters, and nothing here keeps usedTimes at or below
     * actTimes; for example, actTimes 3 with usedTimes 5 is accepted.
     */
    private Long usedTimes;

    public AbstractTYxAcPrecondRecHistoryDTO()
    {
    
    }

    /**
     * Calls setId instead of assigning the field, so an override of setId in a subclass also runs
     * here.
     */
    public AbstractTYxAcPrecondRecHistoryDTO( String id )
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

    public Double getOppValue()
    {
        return this.oppValue;
    }

    public void setOppValue( Double newValue )
    {
        this.oppValue = newValue;
    }

    public Long getActTimes()
    {
        return this.actTimes;
    }

    public void setActTimes( Long newValue )
    {
        this.actTimes = newValue;
    }

    public Date getLastSynTime()
    {
        return this.lastSynTime;
    }

    public void setLastSynTime( Date newValue )
    {
        this.lastSynTime = newValue;
    }

    public String getAcId()
    {
        return this.acId;
    }

    public void setAcId( String newValue )
    {
        this.acId = newValue;
    }

    public String getUserId()
    {
        return this.userId;
    }

    public void setUserId( String newValue )
    {
        this.userId = newValue;
    }

    public String getOppId()
    {
        return this.oppId;
    }

    public void setOppId( String newValue )
    {
        this.oppId = newValue;
    }

    public String getPlatformId()
    {
        return this.platformId;
    }

    public void setPlatformId( String newValue )
    {
        this.platformId = newValue;
    }

    public String getAcModel()
    {
        return acModel;
    }

    public void setAcModel( String acModel )
    {
        this.acModel = acModel;
    }

    public String getModelId()
    {
        return modelId;
    }

    public void setModelId( String modelId )
    {
        this.modelId = modelId;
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
