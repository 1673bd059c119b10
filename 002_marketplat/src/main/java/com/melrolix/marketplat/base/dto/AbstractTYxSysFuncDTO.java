/*
 * Holds one entry of a grouped list as mutable properties on an abstract base extending
 * DtoSupport: an id, a group key, a flag and a name, all strings passed through unchecked.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 功能点维护表 (T_YX_SYS_FUNC)
 *
 */
public abstract class AbstractTYxSysFuncDTO extends DtoSupport 
{

    /**
     * id
    */

    private String id;

    /**
     * 分组标识
    */
    private String funcGid;

    /**
     * 功能点标识
    */

    private String funcFlag;

    /**
     * 功能点名称
    */

    private String funcName;

    public AbstractTYxSysFuncDTO()
    {
    }

    public AbstractTYxSysFuncDTO(java.lang.String id)
    {
       this.setId(id);
    }

    public java.lang.String getId() { return this.id; }
    public void setId(java.lang.String id) { this.id = id; }

    /**
     * funcGid refers to a group only by string; no group object is held or looked up, and a value
     * that matches no group is still accepted.
     */
    public java.lang.String getFuncGid() { return this.funcGid; }
    public void setFuncGid(java.lang.String funcGid) { this.funcGid = funcGid; }

    public java.lang.String getFuncFlag() { return this.funcFlag; }
    public void setFuncFlag(java.lang.String funcFlag) { this.funcFlag = funcFlag; }

    public java.lang.String getFuncName() { return this.funcName; }
    public void setFuncName(java.lang.String funcName) { this.funcName = funcName; }


}
