/*
 * Holds one ranking row as mutable properties on an abstract base extending DtoSupport: an id, a
 * description key, a product id, a statistics key and a count. All accessors pass values straight
 * through without checks.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 推荐归属地关联排行表(T_YX_RC_PROCRANK)
 *
 */
public abstract class AbstractTYxRcProcrankDTO extends DtoSupport 
{

    /**
     * 主键id
     */

    private String id;

    /**
     * 推荐归属地描述
     */

    private String rcAreaDesc;

    /**
     * 销量
     */

    private java.lang.Long sals;

    /**
     * 关联T_YX_PRODUCT表ID，租户产品表主键
     */

    private String productId;

    /**
     * 统计日期
     */

    private String statBasis;

    public AbstractTYxRcProcrankDTO()
    {
    }

    public AbstractTYxRcProcrankDTO(java.lang.String id)
    {
       this.setId(id);
    }

    public java.lang.String getId() { return this.id; }
    public void setId(java.lang.String id) { this.id = id; }

    public java.lang.String getRcAreaDesc() { return this.rcAreaDesc; }
    public void setRcAreaDesc(java.lang.String rcAreaDesc) { this.rcAreaDesc = rcAreaDesc; }

    /**
     * sals is a boxed Long and may be null; unboxing a null into a long, for example in
     * arithmetic, throws NullPointerException.
     */
    public Long getSals() { return this.sals; }
    public void setSals(java.lang.Long sals) { this.sals = sals; }

    public java.lang.String getProductId() { return this.productId; }
    public void setProductId(java.lang.String productId) { this.productId = productId; }

    /**
     * statBasis is a String, not a Date, so no date format is checked here.
     */
    public java.lang.String getStatBasis() { return this.statBasis; }
    public void setStatBasis(java.lang.String statBasis) { this.statBasis = statBasis; }


}
