/*
 * Holds one sync log entry for a precondition opportunity: the acting user and platform, the
 * activity and opportunity, the count and value of actions, the last sync and action times, a
 * validity flag and a remark. It may carry the matching TYxAcPrecondOppDTO as a nested object next
 * to the plain oppId string, and the two are independent fields. Every accessor simply stores or
 * returns its field.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

public abstract class AbstractTYxAcPrecondOppSynLogDTO extends DtoSupport {    
    
    private String id;    
    
    private Long actTimes;
    
    private String userId;
    
    private String platformId;
    
    /**
     * A Double rather than a Long, so fractional values are kept, and equality comparisons can be
     * affected by floating-point rounding.
     */
    private Double oppValue;
    
    private String acId;
    
    private String oppId;
    
    private TYxAcPrecondOppDTO tbTYxAcPrecondOppDTO;
    
    /**
     * Set and read as the same Date object with no copy made, so it reflects later changes to that
     * object.
     */
    private Date lastSynTime;
    
    private String appDataId;
    
    /**
     * A flag kept as text, with no allowed values checked here.
     */
    private String validFlag;
    
    private String remark;
    
    private Date actTime;

    public AbstractTYxAcPrecondOppSynLogDTO()
    {
    
    }

    public AbstractTYxAcPrecondOppSynLogDTO( String id )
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

    public String getAppDataId()
    {
        return appDataId;
    }

    public void setAppDataId( String appDataId )
    {
        this.appDataId = appDataId;
    }

    public String getValidFlag()
    {
        return validFlag;
    }

    public void setValidFlag( String validFlag )
    {
        this.validFlag = validFlag;
    }

    public TYxAcPrecondOppDTO getTbTYxAcPrecondOppDTO()
    {
        return tbTYxAcPrecondOppDTO;
    }

    /**
     * Does not update oppId, so the nested DTO and the id string can point at different
     * opportunities if they are set separately.
     */
    public void setTbTYxAcPrecondOppDTO( TYxAcPrecondOppDTO tbTYxAcPrecondOppDTO )
    {
        this.tbTYxAcPrecondOppDTO = tbTYxAcPrecondOppDTO;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setRemark( String remark )
    {
        this.remark = remark;
    }

    public Date getActTime()
    {
        return actTime;
    }

    public void setActTime( Date actTime )
    {
        this.actTime = actTime;
    }
    
}
