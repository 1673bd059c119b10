/*
 * Holds the data for one product-list page as plain stored state on top of BaseVo: a template
 * path, lists of custom-display and product-line-style DTOs, display strings, and the viewer's
 * role and state. Nothing is computed here. Each setter stores its argument as given and each
 * getter returns the stored reference, so lists passed in stay shared with the caller. Every field
 * is null until its setter is called.
 */
package com.melrolix.marketplat.base.extbase.model.vo;

import com.melrolix.deploypage.BaseVo;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcProductLineStyleDTO;

import java.util.List;

public class ProductListVO extends BaseVo {
    private String contentFlag;

    private String templatePath;
    private List<TYxAcCustomDisplayDTO> customDisplayDTOList;
    private String dImg;
    private String dHtml;
    private String dBg;
    private List<TYxAcProductLineStyleDTO> productLineStyleDTOList;
    private String productsContent;
    private String userRole;


    private String state;


    public String getTemplatePath() {
        return templatePath;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }

    public List<TYxAcCustomDisplayDTO> getCustomDisplayDTOList() {
        return customDisplayDTOList;
    }

    public void setCustomDisplayDTOList(List<TYxAcCustomDisplayDTO> customDisplayDTOList) {
        this.customDisplayDTOList = customDisplayDTOList;
    }

    public List<TYxAcProductLineStyleDTO> getProductLineStyleDTOList() {
        return productLineStyleDTOList;
    }

    public void setProductLineStyleDTOList(List<TYxAcProductLineStyleDTO> productLineStyleDTOList) {
        this.productLineStyleDTOList = productLineStyleDTOList;
    }

    public String getContentFlag() {
        return contentFlag;
    }

    public void setContentFlag(String contentFlag) {
        this.contentFlag = contentFlag;
    }

    /**
     * The accessor names keep the lower-case form getdImg/setdImg to match the field dImg.
     * Renaming them changes the property name that JavaBeans introspection reports, so any
     * reflection-based binding to "dImg" would stop matching.
     */
    public String getdImg() {
        return dImg;
    }

    public void setdImg(String dImg) {
        this.dImg = dImg;
    }

    /**
     * All five paging setters inherited from BaseVo are overridden with empty bodies. Paging
     * values passed to this object are dropped, and whatever BaseVo already holds for them is left
     * as it was.
     */
    @Override
    public void setPageSuffix(String pageSuffix) {

    }

    @Override
    public void setTotalPage(int totalPage) {

    }

    @Override
    public void setCurrentPageNum(int currentPageNum) {

    }

    @Override
    public void setPrePageNum(int prePageNum) {

    }

    @Override
    public void setNextPageNum(int nextPageNum) {

    }

    /**
     * getdHtml/setdHtml and getdBg/setdBg use the same lower-case naming as getdImg, so the same
     * care applies when renaming them.
     */
    public String getdHtml() {
        return dHtml;
    }

    public void setdHtml(String dHtml) {
        this.dHtml = dHtml;
    }

    public String getProductsContent() {
        return productsContent;
    }

    public void setProductsContent(String productsContent) {
        this.productsContent = productsContent;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getdBg() {
        return dBg;
    }

    public void setdBg(String dBg) {
        this.dBg = dBg;
    }
}
