/*
 * Holds one approval record for an activity as a mutable bean: ids, who submitted and who
 * approved, when, the status and outcome, and the reasons given for approving, taking offline or
 * editing. Each accessor reads or writes a single private field with no checks or conversion, so
 * nulls, blanks and any status text pass through unchanged. The activity is referenced only by its
 * id string, not by an object. Nothing here ties the submitter, approver, status and result fields
 * to one another, so callers must set them consistently.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

import java.util.Date;

/**
 * 活动审批信息表
 */
public abstract class AbstractTYxActivityApproveinfoDTO extends DtoSupport {

    // Fields

    private String id;
    private String step;               //审核步骤
    private String approveType;             //审批类别
    /**
     * Only the bare id string is kept; this class never loads or checks the activity it names.
     */
    private String acId;               // 该活动的id
    private Date approveDate;               //结束审批的时间
    private String approverName;                //审批人
    private String verifyContent;               //审批内容，通常是审批结果和理由的结合
    private Date commitTime; //提交时间
    private String commitUserId;              //提交人
    private String approveUserid;            //审批人用户名
    private String approveStatus;             //审批状态
    /**
     * A String rather than a boolean, so a record that has not been given a result returns null
     * here, not false; test for null before comparing text.
     */
    private String isPassed;                //审批结果,通过还是不通过
    private String approveBasis;              //审批理由
    private String downBasis;              //下线理由
    private String editBasis;              //编辑理由
    private String approveContent;            //审批内容

    /**
     * 提交人
     */
    public String getCommitUserId() {
        // Returns the field as stored with no default, so a record built with the no-argument
        // constructor gives null until the setter runs.
        return commitUserId;
    }

    public void setCommitUserId(String commitUserId) {
        this.commitUserId = commitUserId;
    }

    /**
     * default constructor
     */
    public AbstractTYxActivityApproveinfoDTO() {
    }

    /**
     * constructor with id
     */
    public AbstractTYxActivityApproveinfoDTO(java.lang.String id) {
        // The id constructor goes through setId instead of assigning the field, so a subclass that
        // overrides setId has its version run during construction, before the subclass's own field
        // initialisers have run.
        this.setId(id);
    }

    // Property accessors

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    public java.lang.String getStep() {
        return step;
    }

    public void setStep(java.lang.String step) {
        this.step = step;
    }

    public java.lang.String getApproveType() {
        return approveType;
    }

    public void setApproveType(java.lang.String approveType) {
        this.approveType = approveType;
    }

    public java.lang.String getAcId() {
        return acId;
    }

    public void setAcId(java.lang.String acId) {
        this.acId = acId;
    }

    public Date getApproveDate() {
        // The stored Date object itself is returned, not a copy, so changing it through the
        // caller's reference also changes this record's approval time.
        return approveDate;
    }

    public void setApproveDate(Date approveDate) {
        this.approveDate = approveDate;
    }

    public java.lang.String getApproverName() {
        return approverName;
    }

    public void setApproverName(java.lang.String approverName) {
        this.approverName = approverName;
    }

    public java.lang.String getVerifyContent() {
        return verifyContent;
    }

    public void setVerifyContent(java.lang.String verifyContent) {
        this.verifyContent = verifyContent;
    }

    public Date getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(Date commitTime) {
        // Keeps the caller's Date object rather than a copy, so later changes the caller makes to
        // that object show up in this record.
        this.commitTime = commitTime;
    }

    public java.lang.String getApproveUserid() {
        return approveUserid;
    }

    public void setApproveUserid(java.lang.String approveUserid) {
        this.approveUserid = approveUserid;
    }

    public java.lang.String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(java.lang.String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public java.lang.String getIsPassed() {
        return isPassed;
    }

    public void setIsPassed(java.lang.String isPassed) {
        this.isPassed = isPassed;
    }

    public java.lang.String getApproveBasis() {
        return approveBasis;
    }

    public void setApproveBasis(java.lang.String approveBasis) {
        this.approveBasis = approveBasis;
    }


    /**
     * 下线理由
     */
    public java.lang.String getDownBasis() {
        return downBasis;
    }

    public void setDownBasis(java.lang.String downBasis) {
        this.downBasis = downBasis;
    }


    /**
     * 编辑理由
     */
    public java.lang.String getEditBasis() {
        return editBasis;
    }

    public void setEditBasis(java.lang.String editBasis) {
        this.editBasis = editBasis;
    }


    /**
     * 审批内容
     */
    public java.lang.String getApproveContent() {
        return approveContent;
    }

    public void setApproveContent(java.lang.String approveContent) {
        this.approveContent = approveContent;
    }

}
