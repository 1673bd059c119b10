/*
 * Holds one status group as mutable properties on an abstract base extending DtoSupport: an id, a
 * flag and a name, all strings passed through unchecked.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 状态分组维护表 (T_YX_SYS_STATUS_GROUP)
 *
 */
public abstract class AbstractTYxSysStatusGroupDTO extends DtoSupport 
{

    /**
     * id
    */

    private String id;

    /**
     * 分组标识
    */

    private String statusGflag;

    /**
     * 状态组名
    */

    private String statusGname;

    public AbstractTYxSysStatusGroupDTO()
    {
    }

    public AbstractTYxSysStatusGroupDTO(java.lang.String id)
    {
       this.setId(id);
    }

    public java.lang.String getId() { return this.id; }
    public void setId(java.lang.String id) { this.id = id; }

    /**
     * statusGflag is not checked for uniqueness or format here, so two instances can carry the
     * same flag.
     */
    public java.lang.String getStatusGflag() { return this.statusGflag; }
    public void setStatusGflag(java.lang.String statusGflag) { this.statusGflag = statusGflag; }

    public java.lang.String getStatusGname() { return this.statusGname; }
    public void setStatusGname(java.lang.String statusGname) { this.statusGname = statusGname; }


}
