/*
 * Links two category entries through mutable properties on an abstract base extending DtoSupport:
 * an id and a name for each side, a serial number and a row id, all strings. Because each name is
 * stored beside its id and every setter works alone, changing stypeId or mtypeId does not update
 * stypeName or mtypeName. Callers must keep the pairs matching themselves.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 产品类型关联表 (T_YX_PRODUCT_TYPE_RELATION)
 *
 */
public abstract class AbstractTYxProductTypeRelationDTO extends DtoSupport 
{

    /**
     * 主键id
    */

    private String id;

    /**
     * 序列号
    */

    private String serialnum;

    /**
     * 次级分类id
    */

    private String stypeId;

    /**
     * 主级分类id
    */

    private String mtypeId;

    /**
     * 次级分类名称
    */

    private String stypeName;

    /**
     * 主分类名称
    */

    private String mtypeName;

    public AbstractTYxProductTypeRelationDTO()
    {
    }

    public AbstractTYxProductTypeRelationDTO(java.lang.String id)
    {
       this.setId(id);
    }

    public java.lang.String getId() { return this.id; }
    public void setId(java.lang.String id) { this.id = id; }

    /**
     * serialnum is text, so ordering by it compares characters, and "10" sorts before "9".
     */
    public java.lang.String getSerialnum() { return this.serialnum; }
    public void setSerialnum(java.lang.String serialnum) { this.serialnum = serialnum; }

    public java.lang.String getStypeId() { return this.stypeId; }
    public void setStypeId(java.lang.String stypeId) { this.stypeId = stypeId; }

    public java.lang.String getMtypeId() { return this.mtypeId; }
    public void setMtypeId(java.lang.String mtypeId) { this.mtypeId = mtypeId; }

    public java.lang.String getStypeName() { return this.stypeName; }
    public void setStypeName(java.lang.String stypeName) { this.stypeName = stypeName; }

    public java.lang.String getMtypeName() { return this.mtypeName; }
    public void setMtypeName(java.lang.String mtypeName) { this.mtypeName = mtypeName; }


}
