/*
 * Holds one area configuration as mutable properties on an abstract base extending DtoSupport,
 * with eight string fields: id, description key, type, name, code, a default value, and two allow
 * lists. Getters and setters read and write the fields directly, with no trimming, parsing or
 * validation.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 推荐归属地表(T_YX_RECOMMEND_AREA)
 *
 */
public abstract class AbstractTYxRecommendAreaDTO extends DtoSupport 
{

    /**
     * 归属地区域id
     */

    private String id;

    /**
     * 默认值
     */

    private String defaultValue;

    /**
     * 允许商品分类
     */

    private String allowProductType;

    /**
     * 允许平台/活动类型
     */

    private String allowAcType;

    /**
     * 推荐归属地描述(标识关键字)
     */

    private String rcAreaDesc;

    /**
     * 推荐归属地类型
     */

    private String rcAreaType;

    /**
     * 推荐归属地名称
     */

    private String rcAreaName;

    /**
     * 推荐归属地编码
     */

    private String rcAreaCode;

    public AbstractTYxRecommendAreaDTO()
    {
    }

    public AbstractTYxRecommendAreaDTO(java.lang.String id)
    {
       this.setId(id);
    }

    public java.lang.String getId() { return this.id; }
    public void setId(java.lang.String id) { this.id = id; }

    /**
     * defaultValue is only stored here and not applied anywhere in this class; reading it returns
     * exactly what was last set, or null.
     */
    public java.lang.String getDefaultValue() { return this.defaultValue; }
    public void setDefaultValue(java.lang.String defaultValue) { this.defaultValue = defaultValue; }

    /**
     * The allowed product and activity types are each one unparsed string; this class offers no
     * way to split them or test whether a value is included.
     */
    public java.lang.String getAllowProductType() { return this.allowProductType; }
    public void setAllowProductType(java.lang.String allowProductType) { this.allowProductType = allowProductType; }

    public java.lang.String getAllowAcType() { return this.allowAcType; }
    public void setAllowAcType(java.lang.String allowAcType) { this.allowAcType = allowAcType; }

    /**
     * rcAreaDesc, rcAreaName and rcAreaCode are separate fields, with no uniqueness or consistency
     * check between them.
     */
    public java.lang.String getRcAreaDesc() { return this.rcAreaDesc; }
    public void setRcAreaDesc(java.lang.String rcAreaDesc) { this.rcAreaDesc = rcAreaDesc; }

    public java.lang.String getRcAreaType() { return this.rcAreaType; }
    public void setRcAreaType(java.lang.String rcAreaType) { this.rcAreaType = rcAreaType; }

    public java.lang.String getRcAreaName() { return this.rcAreaName; }
    public void setRcAreaName(java.lang.String rcAreaName) { this.rcAreaName = rcAreaName; }

    public java.lang.String getRcAreaCode() { return this.rcAreaCode; }
    public void setRcAreaCode(java.lang.String rcAreaCode) { this.rcAreaCode = rcAreaCode; }


}
