/*
 * Holds one marketing activity's configuration as a mutable bean: name, code, description,
 * schedule, state, edit and approval audit fields, city and company codes, templates and publish
 * folder. It links to related records in two ways: as single objects for the activity type and the
 * approval info, and as two sets of area entries. Each accessor reads or writes one field with no
 * validation, so the class does not check that beginTime comes before endTime or that state holds
 * a known value. Both sets start as empty HashSets, so their getters return an empty set rather
 * than null unless a setter was given null.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 活动配置表
 */
public abstract class AbstractTYxActivityDTO extends DtoSupport {

    // Fields

    private String id;
    private String state;               //活动状态
    private Date lastEditDate;              // 最后编辑日期
    private Date lastApproveDate;               // 最后审批日期
    private String acName;                // 活动名称
    private String descreption;
    /**
     * The type is held only as an object reference, with no separate type id field, so the type is
     * reached only through this object.
     */
    private TYxActivityTypeDTO tbTYxActivityTypeDTO;    //活动类型表外键
    private Date beginTime;                 //活动开始时间
    private Date endTime;               //活动结束时间
    private String acCode; //活动的唯一编码
    private String lastEditUserid;              //最后编辑人
    private String lastApproveUserid;               //最后审批人
    private Date createDate;            // 创建日期
    private String cityCode;                // 县市code
    /**
     * Holds a single approval record; setting a new one replaces the previous reference, so this
     * field keeps no history of earlier approvals.
     */
    private TYxActivityApproveinfoDTO tbTYxActivityApproveinfoDTO;
    /**
     * Created eagerly so callers can add to getActivityAreas() at once without a null check;
     * HashSet decides duplicates by the element type's equals and hashCode.
     */
    private Set<TYxActivityAreaDTO> activityAreas = new HashSet<>();       // 活动对应的可用区域
    /**
     * Kept apart from activityAreas; the class keeps no link between the two sets, so filling one
     * does not fill the other.
     */
    private Set<TYxAreaCodeWbDTO> areas = new HashSet<>();
    private String acModuleId;              //活动创建的模板
    private String ptModuleId;              //活动投放的模板
    private String acPublishFolder;             //活动投放文件夹
    private String companyId;//所属公司编码

    /**
     * 所属公司编码
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * default constructor
     */
    public AbstractTYxActivityDTO() {
    }

    /**
     * constructor with id
     */
    public AbstractTYxActivityDTO(java.lang.String id) {
        // The id constructor calls the overridable setId, so an override in a subclass runs before
        // that subclass's own fields are initialised.
        this.setId(id);
    }

    // Property accessors

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public java.lang.String getState() {
        return state;
    }

    public void setState(java.lang.String state) {
        this.state = state;
    }

    public java.lang.String getAcName() {
        return acName;
    }

    public void setAcName(java.lang.String acName) {
        this.acName = acName;
    }

    public TYxActivityTypeDTO getTbTYxActivityTypeDTO() {
        return tbTYxActivityTypeDTO;
    }

    public void setTbTYxActivityTypeDTO(TYxActivityTypeDTO tbTYxActivityTypeDTO) {
        this.tbTYxActivityTypeDTO = tbTYxActivityTypeDTO;
    }

    public Date getBeginTime() {
        // Returns the stored Date itself, so changing it through the returned reference moves this
        // activity's start time.
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        // No check against beginTime is made, so an end time earlier than the start can be stored;
        // any date-range logic must guard for that.
        this.endTime = endTime;
    }


    /**
     * 活动编码
     */
    public java.lang.String getAcCode() {
        return acCode;
    }

    public void setAcCode(java.lang.String acCode) {
        this.acCode = acCode;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public java.lang.String getCityCode() {
        return cityCode;
    }

    public void setCityCode(java.lang.String cityCode) {
        this.cityCode = cityCode;
    }

    public Date getLastEditDate() {
        return lastEditDate;
    }

    public void setLastEditDate(Date lastEditDate) {
        this.lastEditDate = lastEditDate;
    }

    public Date getLastApproveDate() {
        return lastApproveDate;
    }

    public void setLastApproveDate(Date lastApproveDate) {
        this.lastApproveDate = lastApproveDate;
    }

    public java.lang.String getDescreption() {
        return descreption;
    }

    public void setDescreption(java.lang.String descreption) {
        this.descreption = descreption;
    }

    public java.lang.String getLastEditUserid() {
        return lastEditUserid;
    }

    public void setLastEditUserid(java.lang.String lastEditUserid) {
        this.lastEditUserid = lastEditUserid;
    }

    public java.lang.String getLastApproveUserid() {
        return lastApproveUserid;
    }

    public void setLastApproveUserid(java.lang.String lastApproveUserid) {
        this.lastApproveUserid = lastApproveUserid;
    }

    public TYxActivityApproveinfoDTO getTbTYxActivityApproveinfoDTO() {
        return tbTYxActivityApproveinfoDTO;
    }

    public void setTbTYxActivityApproveinfoDTO(TYxActivityApproveinfoDTO tbTYxActivityApproveinfoDTO) {
        this.tbTYxActivityApproveinfoDTO = tbTYxActivityApproveinfoDTO;
    }

    public Set<TYxActivityAreaDTO> getActivityAreas() {
        // Returns the live set, not a copy, so adding or removing entries through it changes this
        // activity's areas directly.
        return activityAreas;
    }

    public void setActivityAreas(Set<TYxActivityAreaDTO> activityAreas) {
        // Replaces the set reference outright and keeps the caller's set, so the caller's later
        // changes affect this activity; passing null makes the getter return null from then on.
        this.activityAreas = activityAreas;
    }

    public Set<TYxAreaCodeWbDTO> getAreas() {
        return areas;
    }

    public void setAreas(Set<TYxAreaCodeWbDTO> areas) {
        // Same rule as setActivityAreas: the given set, or null, becomes the field as it stands.
        this.areas = areas;
    }

    /**
     * 活动创建模板
     */
    public java.lang.String getAcModuleId() {
        return acModuleId;
    }

    public void setAcModuleId(java.lang.String acModuleId) {
        this.acModuleId = acModuleId;
    }

    /**
     * 活动投放模板
     */
    public java.lang.String getPtModuleId() {
        return ptModuleId;
    }

    public void setPtModuleId(java.lang.String ptModuleId) {
        this.ptModuleId = ptModuleId;
    }


    /**
     * 活动投放文件夹
     */
    public java.lang.String getAcPublishFolder() {
        return acPublishFolder;
    }

    public void setAcPublishFolder(java.lang.String acPublishFolder) {
        this.acPublishFolder = acPublishFolder;
    }
}
