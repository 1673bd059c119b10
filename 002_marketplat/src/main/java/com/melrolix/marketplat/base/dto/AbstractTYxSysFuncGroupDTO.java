/*
 * Holds one group entry as mutable properties on an abstract base extending DtoSupport: an id, a
 * flag and a name, all strings passed through unchecked.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 功能点分组维护表 (T_YX_SYS_FUNC_GROUP)
 *
 */
public abstract class AbstractTYxSysFuncGroupDTO extends DtoSupport 
{

    /**
     * id
    */

    private String id;

    /**
     * 分组标识
    */

    private String funcGflag;

    /**
     * 功能点分组名
    */

    private String funcGname;

    public AbstractTYxSysFuncGroupDTO()
    {
    }

    public AbstractTYxSysFuncGroupDTO(java.lang.String id)
    {
       this.setId(id);
    }

    public java.lang.String getId() { return this.id; }
    public void setId(java.lang.String id) { this.id = id; }

    /**
     * funcGflag is not checked for uniqueness here, so two instances can carry the same flag.
     */
    public java.lang.String getFuncGflag() { return this.funcGflag; }
    public void setFuncGflag(java.lang.String funcGflag) { this.funcGflag = funcGflag; }

    public java.lang.String getFuncGname() { return this.funcGname; }
    public void setFuncGname(java.lang.String funcGname) { this.funcGname = funcGname; }


}
