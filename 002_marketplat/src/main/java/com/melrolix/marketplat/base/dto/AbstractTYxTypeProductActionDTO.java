/*
 * Describes one change to the product set: which weak sub-product is affected, under which main
 * product, its selection proportion, and whether it is added, deleted or updated. Fields are plain
 * strings and a nullable Double, with nothing checked. Creation and the id constructor mirror the
 * other generated DTOs.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

public abstract class AbstractTYxTypeProductActionDTO extends DtoSupport   {

    /**
     * Record key, set through setId by the one-argument constructor.
     */
    private java.lang.String id;

    /** 弱子商品的ID
 */
    private java.lang.String sproductOid;

    /** 主商品ID(id)，去掉版本的概念
 */
    private java.lang.String mproductOid;

    /** 该产品的选中概率（主商品不需要设）
 */
    private java.lang.Double proportion;

    /** 动作(C添加,D删除,U修改)
 */
    private java.lang.String actionType;

    public AbstractTYxTypeProductActionDTO(
    ) {
    }

    /**
     * Sets only the key; every other field stays null until set.
     */
    public AbstractTYxTypeProductActionDTO(
        java.lang.String id) {

        this.setId(id);
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public java.lang.String getSproductOid() {
        return sproductOid;
    }

    public void setSproductOid(java.lang.String sproductOid) {
        this.sproductOid = sproductOid;
    }

    public java.lang.String getMproductOid() {
        return mproductOid;
    }

    public void setMproductOid(java.lang.String mproductOid) {
        this.mproductOid = mproductOid;
    }

    public java.lang.Double getProportion() {
        return proportion;
    }

    /**
     * Null is allowed, matching the note that the main product needs no proportion; no range check
     * is made.
     */
    public void setProportion(java.lang.Double proportion) {
        this.proportion = proportion;
    }

    public java.lang.String getActionType() {
        return actionType;
    }

    /**
     * Any string is stored; values other than C, D or U are not rejected here.
     */
    public void setActionType(java.lang.String actionType) {
        this.actionType = actionType;
    }
}
