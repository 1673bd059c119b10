/*
 * Holds one precondition opportunity type record as four plain string properties with getters and
 * setters. Because it is abstract, instances exist only through a subclass, which inherits both
 * constructors.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Precondition opportunity types, shared by the concrete TYxAcPrecondOpptypeDTO.
 */
public abstract class AbstractTYxAcPrecondOpptypeDTO extends DtoSupport {

    private String id;

    private String oppTypeName;

    private String oppType;

    private String oppGetType;

    public AbstractTYxAcPrecondOpptypeDTO()
    {
    }

    public AbstractTYxAcPrecondOpptypeDTO( String id )
    {
        // The id goes through setId rather than straight into the field, so a subclass that
        // overrides setId also sees the value set at construction.
        setId(id);
    }

    public String getId()
    {
        return id;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public String getOppTypeName()
    {
        return oppTypeName;
    }

    public void setOppTypeName( String oppTypeName )
    {
        this.oppTypeName = oppTypeName;
    }

    public String getOppType()
    {
        return oppType;
    }

    public void setOppType( String oppType )
    {
        this.oppType = oppType;
    }

    public String getOppGetType()
    {
        return oppGetType;
    }

    public void setOppGetType( String oppGetType )
    {
        this.oppGetType = oppGetType;
    }
}
