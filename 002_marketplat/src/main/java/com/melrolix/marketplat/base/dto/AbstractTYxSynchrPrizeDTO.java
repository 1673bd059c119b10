/*
 * Holds one sync log entry as mutable properties on an abstract base extending DtoSupport. It
 * records who ran the sync, what kind of data and which record were involved, several CMS
 * settings, a timestamp, a status and the raw returned text. Each accessor reads or writes its
 * field as given. Nothing links status to synRetResult, so a caller recording an outcome sets
 * both.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 奖品同步记录表 (T_YX_SYNCHR_PRIZE)
 *
 */
public abstract class AbstractTYxSynchrPrizeDTO extends DtoSupport 
{

    /**
     * 奖品同步记录表ID
    */

    private String id;

    /**
     * 对应操作名称
    */

    private String synDataType;

    /**
     * 同步结果
    */

    private String status;

    /**
     * 同步操作员
    */

    private String synOper;

    /**
     * 关联奖品id
    */

    private String dataId;

    /**
     * cms栏目id
    */

    private String cmsColumnId;

    /**
     * CMS站点路径KEY
    */

    private String cmsSiteDir;

    /**
     * CMS源文件类型编码
    */

    private String synTypePrizeCode;

    /**
     * CMS父节点表单属性
    */

    private String cmsFormPro;

    /**
     * 同步时间
    */

    private Date synTime;

    /**
     * 同步返回
    */

    private String synRetResult;

    /**
     * typeId has no nested DTO; it is a plain string that is set and read like the rest.
     */
    private String typeId;

    /**
     * Leaves every field null until the setters fill them.
     */
    public AbstractTYxSynchrPrizeDTO()
    {
    }

    public AbstractTYxSynchrPrizeDTO(java.lang.String id)
    {
       this.setId(id);
    }

    public java.lang.String getId() { return this.id; }
    public void setId(java.lang.String id) { this.id = id; }

    public java.lang.String getSynDataType() { return this.synDataType; }
    public void setSynDataType(java.lang.String synDataType) { this.synDataType = synDataType; }

    /**
     * status is free text; nothing here maps or limits its values.
     */
    public java.lang.String getStatus() { return this.status; }
    public void setStatus(java.lang.String status) { this.status = status; }

    public java.lang.String getSynOper() { return this.synOper; }
    public void setSynOper(java.lang.String synOper) { this.synOper = synOper; }

    /**
     * dataId is a plain string key; no nested object is held for it.
     */
    public java.lang.String getDataId() { return this.dataId; }
    public void setDataId(java.lang.String dataId) { this.dataId = dataId; }

    public java.lang.String getCmsColumnId() { return this.cmsColumnId; }
    public void setCmsColumnId(java.lang.String cmsColumnId) { this.cmsColumnId = cmsColumnId; }

    public java.lang.String getCmsSiteDir() { return this.cmsSiteDir; }
    public void setCmsSiteDir(java.lang.String cmsSiteDir) { this.cmsSiteDir = cmsSiteDir; }

    public java.lang.String getSynTypePrizeCode() { return this.synTypePrizeCode; }
    public void setSynTypePrizeCode(java.lang.String synTypePrizeCode) { this.synTypePrizeCode = synTypePrizeCode; }

    public java.lang.String getCmsFormPro() { return this.cmsFormPro; }
    public void setCmsFormPro(java.lang.String cmsFormPro) { this.cmsFormPro = cmsFormPro; }

    /**
     * synTime is stored by reference, so two records given the same Date object share it, and
     * changing that object changes both.
     */
    public Date getSynTime() { return this.synTime; }
    public void setSynTime(Date synTime) { this.synTime = synTime; }

    /**
     * synRetResult holds whatever text it is given, unmodified and with no length limit in this
     * class.
     */
    public java.lang.String getSynRetResult() { return this.synRetResult; }
    public void setSynRetResult(java.lang.String synRetResult) { this.synRetResult = synRetResult; }

    public java.lang.String getTypeId() { return this.typeId; }
    public void setTypeId(java.lang.String typeId) { this.typeId = typeId; }


}
