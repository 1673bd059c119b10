/*
 * Carries one product line's data for page rendering: a list of product DTOs, the line-style id, a
 * title picture, top and bottom flags, and content, role and state strings. All members are plain
 * stored values with no checks. The product list is kept by reference rather than copied.
 */
package com.melrolix.marketplat.base.extbase.model.vo;

import com.melrolix.deploypage.BaseVo;
import com.melrolix.marketplat.base.dto.TYxAcProductDTO;

import java.util.List;

public class ProductVO extends BaseVo {
    /**
     * isExistData is a String rather than a boolean, so callers compare its text. It is null until
     * set.
     */
    private String isExistData;

    public String getIsExistData() {
        return isExistData;
    }

    public void setIsExistData(String isExistData) {
        this.isExistData = isExistData;
    }

    private List<TYxAcProductDTO> acProductDTOList;
    private String lineStyleId;

    public List<TYxAcProductDTO> getAcProductDTOList() {
        return acProductDTOList;
    }

    public void setAcProductDTOList(List<TYxAcProductDTO> acProductDTOList) {
        this.acProductDTOList = acProductDTOList;
    }

    public String getLineStyleId() {
        return lineStyleId;
    }

    public void setLineStyleId(String lineStyleId) {
        this.lineStyleId = lineStyleId;
    }

    /**
     * The paging overrides do nothing here, as in ProductListVO, so a page number or suffix set
     * through them is not kept on this object.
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

    private String contentFlag;

    private String userRole;


    private String state;

    public String getContentFlag() {
        return contentFlag;
    }

    public void setContentFlag(String contentFlag) {
        this.contentFlag = contentFlag;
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


    private String lineTitlePic;
    /**
     * isTop and isBottom hold flag text as Strings. Each is set on its own, and both start null.
     */
    private String isTop;
    private String isBottom;

    public String getLineTitlePic() {
        return lineTitlePic;
    }

    public void setLineTitlePic(String lineTitlePic) {
        this.lineTitlePic = lineTitlePic;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getIsBottom() {
        return isBottom;
    }

    public void setIsBottom(String isBottom) {
        this.isBottom = isBottom;
    }
}
