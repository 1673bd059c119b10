package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 地区编码表 (YX_AREA_CODE_WB)
 */
public abstract class AbstractTYxAreaCodeWbDTO extends DtoSupport {

    /**
     * The area code is the key: the mapping stores id and areaCode in the same column AREA_CODE,
     * so a record read back has both set to the code.
     */
    private String id;
    private String areaCode;            // 地区编码
    private String areaName;            // 地区名称
    private Integer areaLevel;          // 地区级别

    /**
     * default constructor
     */
    public AbstractTYxAreaCodeWbDTO() {
    }

    /**
     * constructor with id
     */
    public AbstractTYxAreaCodeWbDTO(String id) {
        this.setId(id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Integer getAreaLevel() {
        return areaLevel;
    }

    public void setAreaLevel(Integer areaLevel) {
        this.areaLevel = areaLevel;
    }
}
