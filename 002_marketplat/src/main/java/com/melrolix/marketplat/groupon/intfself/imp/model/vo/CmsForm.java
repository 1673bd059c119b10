/*
 * Mutable holder for the four string values of a CMS sync request: channel, operation type,
 * reference agreement and sync flag. It can be built empty and filled through setters, or filled
 * in one step by the four-argument constructor.
 */
package com.melrolix.marketplat.groupon.intfself.imp.model.vo;

public class CmsForm {

    private String cname; //所属频道
    private String type; //操作类型
    private String conagreement ; // 参考协议
    private String synCode;  // 同步标识

    public CmsForm() {
    }

    /**
     * Arguments follow field order, and no value is checked, so nulls are stored as given.
     */
    public CmsForm(String cname, String type, String conagreement, String synCode) {
        this.cname = cname;
        this.type = type;
        this.conagreement = conagreement;
        this.synCode = synCode;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConagreement() {
        return conagreement;
    }

    public void setConagreement(String conagreement) {
        this.conagreement = conagreement;
    }

    public String getSynCode() {
        return synCode;
    }

    public void setSynCode(String synCode) {
        this.synCode = synCode;
    }
}
