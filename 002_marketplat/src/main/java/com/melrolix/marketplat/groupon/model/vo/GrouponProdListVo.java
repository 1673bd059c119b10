/*
 * Serializable bean carrying one page of products and its paging numbers. Every field is set and
 * read only through its getter and setter, and none is computed from another here, so the page
 * numbers and totals are only as consistent as the code that fills them.
 */
package com.melrolix.marketplat.groupon.model.vo;

import java.util.List;

/**
 * One page of group-buy products of a platform (and activity) for the shop front end, with
 * the numbers of the pages around it.
 */
public class GrouponProdListVo implements java.io.Serializable {

	/**
	 * A fixed number keeps serialized copies readable after the class is recompiled, as long as it
	 * is left unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String acId;
	private String platfromId;
	/**
	 * The int page fields default to 0, not null, so an unset page number cannot be told apart
	 * from a page numbered 0.
	 */
	private int currentPageNum;
	private int prePageNum;
	private int nextPageNum;
	private String pageSuffix;
	/**
	 * Serializing this object also serializes the list, which needs the list and its GrouponProdVo
	 * items to be serializable; GrouponProdVo is.
	 */
	private List<GrouponProdVo> acProductList;
	private int totalPage;
	private int totalNum;
	private String ids;

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getPlatfromId() {
		return platfromId;
	}

	public void setPlatfromId(String platfromId) {
		this.platfromId = platfromId;
	}

	public int getCurrentPageNum() {
		return currentPageNum;
	}

	public void setCurrentPageNum(int currentPageNum) {
		this.currentPageNum = currentPageNum;
	}

	public int getPrePageNum() {
		return prePageNum;
	}

	public void setPrePageNum(int prePageNum) {
		this.prePageNum = prePageNum;
	}

	public int getNextPageNum() {
		return nextPageNum;
	}

	public void setNextPageNum(int nextPageNum) {
		this.nextPageNum = nextPageNum;
	}

	public String getPageSuffix() {
		return pageSuffix;
	}

	public void setPageSuffix(String pageSuffix) {
		this.pageSuffix = pageSuffix;
	}

	public List<GrouponProdVo> getAcProductList() {
		return acProductList;
	}

	public void setAcProductList(List<GrouponProdVo> acProductList) {
		this.acProductList = acProductList;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

}
