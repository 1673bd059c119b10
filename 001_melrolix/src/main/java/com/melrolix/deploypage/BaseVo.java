package com.melrolix.deploypage;

/**
 * Value object a deploy page renders (DeployPageService.pageObject). totalPage and pageSuffix are
 * public because DeployPageService reads them by reflection: a totalPage that is not null makes
 * DeployPageServlet write the pages 2..totalPage as well, each into a file named with pageSuffix.
 * Each VO decides in its setters whether it keeps the paging values.
 */
public abstract class BaseVo {

	public Integer totalPage;

	public String pageSuffix;

	protected int currentPageNum;

	protected int prePageNum;

	protected int nextPageNum;

	protected int totalNum;

	public abstract void setPageSuffix(String pageSuffix);

	public abstract void setTotalPage(int totalPage);

	public abstract void setCurrentPageNum(int currentPageNum);

	public abstract void setPrePageNum(int prePageNum);

	public abstract void setNextPageNum(int nextPageNum);

	public String getPageSuffix() {
		return pageSuffix;
	}

	public Integer getTotalPage() {
		return totalPage;
	}

	public int getCurrentPageNum() {
		return currentPageNum;
	}

	public int getPrePageNum() {
		return prePageNum;
	}

	public int getNextPageNum() {
		return nextPageNum;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

}
