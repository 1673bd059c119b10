/*
 * Holds one precondition opportunity: its time range, exchange settings, limits, status and the
 * ids that link it to an activity, a provider, a model and an opportunity type. Besides the
 * oppTypeId string it can carry a full TYxAcPrecondOpptypeDTO as a nested object. No setter keeps
 * those two separate fields in step. Every other member is plain storage with no checks, so a new
 * instance is entirely null.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

public abstract class AbstractTYxAcPrecondOppDTO extends DtoSupport {

    private String id;

    private Date beginTime;

    /**
     * exchangeRate is a Long while exchangeToRate is a String, so callers have to convert each
     * according to its own type.
     */
    private Long exchangeRate;
    
    private String actAcId;
    
    private Date endTime;
    
    private String provider;
    
    private String acId;   
    
    private String oppTypeId;

    private String acModel;

    private String modelId;

    private String exchangeToRate;

    private String limitPeriod;

    /**
     * Held independently of limitPeriod, and a null here has to be checked before unboxing.
     */
    private Long limitCount;

    private String exchangeType;

    /**
     * The status code is kept as a String under the name staus, which the accessors getStaus and
     * setStaus share.
     */
    private String staus;
    
    private TYxAcPrecondOpptypeDTO tbTYxAcPrecondOpptypeDTO;

    public AbstractTYxAcPrecondOppDTO()
    {
    
    }

    public AbstractTYxAcPrecondOppDTO( String id )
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

    public Date getBeginTime()
    {
        return this.beginTime;
    }

    public void setBeginTime( Date newValue )
    {
        this.beginTime = newValue;
    }

    public Long getExchangeRate()
    {
        return this.exchangeRate;
    }

    public void setExchangeRate( Long newValue )
    {
        this.exchangeRate = newValue;
    }
    
    public String getActAcId()
    {
        return this.actAcId;
    }

    public void setActAcId( String newValue )
    {
        this.actAcId = newValue;
    }

    public Date getEndTime()
    {
        return this.endTime;
    }

    public void setEndTime( Date newValue )
    {
        this.endTime = newValue;
    }
    
    public String getProvider()
    {
        return this.provider;
    }

    public void setProvider( String newValue )
    {
        this.provider = newValue;
    }

    public String getAcId()
    {
        return this.acId;
    }

    public void setAcId( String newValue )
    {
        this.acId = newValue;
    }    
    
    public String getOppTypeId()
    {
        return this.oppTypeId;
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

    public String getExchangeToRate()
    {
        return exchangeToRate;
    }

    public void setExchangeToRate( String exchangeToRate )
    {
        this.exchangeToRate = exchangeToRate;
    }

    public String getLimitPeriod()
    {
        return limitPeriod;
    }

    public void setLimitPeriod( String limitPeriod )
    {
        this.limitPeriod = limitPeriod;
    }

    public Long getLimitCount()
    {
        return limitCount;
    }

    public void setLimitCount( Long limitCount )
    {
        this.limitCount = limitCount;
    }
    
    public String getExchangeType()
    {
        return exchangeType;
    }
    
    public void setExchangeType(String exchangeType)
    {
        this.exchangeType = exchangeType;
    }

    /**
     * Changes only the id string; a nested object set through setTbTYxAcPrecondOpptypeDTO is left
     * untouched, so the two can describe different types.
     */
    public void setOppTypeId( String oppTypeId )
    {
        this.oppTypeId = oppTypeId;
    }

    public TYxAcPrecondOpptypeDTO getTbTYxAcPrecondOpptypeDTO()
    {
        return tbTYxAcPrecondOpptypeDTO;
    }

    /**
     * Stores the given object reference, so later changes to that object show through this DTO,
     * and passing null clears the link without touching oppTypeId.
     */
    public void setTbTYxAcPrecondOpptypeDTO( TYxAcPrecondOpptypeDTO tbTYxAcPrecondOpptypeDTO )
    {
        this.tbTYxAcPrecondOpptypeDTO = tbTYxAcPrecondOpptypeDTO;
    }

    public String getStaus()
    {
        return staus;
    }

    public void setStaus( String staus )
    {
        this.staus = staus;
    }

}
