/*
 * Holds one category entry as mutable properties on an abstract base extending DtoSupport: an id,
 * a name, a code, a parent reference held as a plain string, and a level. The accessors read and
 * write fields directly, so nothing checks that the parent exists or that the level matches the
 * parent's depth.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 产品分类 (T_YX_PRODUCT_TYPE)
 *
 */
public abstract class AbstractTYxProductTypeDTO extends DtoSupport 
{

    /**
     * 主键
    */

    private String id;
    
    /**
     * 产品分类名称
    */

    private String proTypeName;

    /**
     * 父分类编码
    */
    private String parentOid;

    /**
     * The level is stored as a String, not a number, so comparing levels as text puts "10" before
     * "2".
     */
    private String proLevel;

    /**
     * 产品分类编码
    */

    private String proTypeCode;

    
    public AbstractTYxProductTypeDTO()
    {
    }

    /**
     * Sets the id through setId, so any overriding setId runs during construction.
     */
    public AbstractTYxProductTypeDTO(java.lang.String id)
    {
       this.setId(id);
    }

    public java.lang.String getId() { return this.id; }
    public void setId(java.lang.String id) { this.id = id; }

    public java.lang.String getProTypeName() { return this.proTypeName; }
    public void setProTypeName(java.lang.String proTypeName) { this.proTypeName = proTypeName; }

    public java.lang.String getParentOid() { return this.parentOid; }
    public void setParentOid(java.lang.String parentOid) { this.parentOid = parentOid; }

    public String getProLevel() { return this.proLevel; }
    public void setProLevel(java.lang.String proLevel) { this.proLevel = proLevel; }

    public java.lang.String getProTypeCode() { return this.proTypeCode; }
    public void setProTypeCode(java.lang.String proTypeCode) { this.proTypeCode = proTypeCode; }


}
