/*
 * Links an activity to one area code where it may be used, held as a string id, activity id and
 * area code. Because it is abstract, instances come only from a subclass.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 活动可用区域表 (YX_ACTIVITY_AREA)
 */
public abstract class AbstractTYxActivityAreaDTO extends DtoSupport {

    private String id;
    private String acId;                // 活动id
    private String areaCode;            // 地区编码

    /**
     * default constructor
     */
    public AbstractTYxActivityAreaDTO() {
    }

    /**
     * constructor with id
     */
    public AbstractTYxActivityAreaDTO(String id) {
        // Goes through setId, so a subclass override of setId also applies here.
        this.setId(id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
