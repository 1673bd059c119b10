/*
 * Serializable bean holding one product row for display. Every field is stored and returned
 * unchanged through its getter and setter, and none is derived from another, so the text fields
 * carry whatever format the code that fills them uses.
 */
package com.melrolix.marketplat.groupon.model.vo;

/**
 * A group-buy product as the shop front end shows it (list, detail and history pages):
 * the texts of its row, and for the detail page its page within the products.
 */
public class GrouponProdVo implements java.io.Serializable {

	/**
	 * A fixed number keeps a serialized copy readable after recompiling, as long as the number is
	 * left unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The underscored names carry over unchanged into bean property names through their getters,
	 * so getPlatform_id gives platform_id, while acId is in camel case.
	 */
	private String platform_id;
	private String acId;
	private String ac_product_id;
	/**
	 * Begin and end times are plain strings, so nothing here parses them as dates or checks their
	 * order.
	 */
	private String ac_begin_time;
	private String ac_end_time;
	private String product_name;
	private String product_num;
	private String product_code;
	private String save_path;
	/**
	 * Prices and amounts are strings as well, so any arithmetic on them needs parsing first, and
	 * an unset one is null rather than zero.
	 */
	private String ac_prize;
	private String market_price;
	private String down_prize;
	private String lower_limit_num;
	/**
	 * The getter keeps the capital C, so the property name is selled_Count.
	 */
	private String selled_Count;
	/**
	 * Page fields are ints that default to 0, so a row that is never given a page reads as page 0
	 * with 0 total pages.
	 */
	private int currentPageNum;
	private String pageSuffix;
	private int totalPage;

	public String getPlatform_id() {
		return platform_id;
	}

	public void setPlatform_id(String platform_id) {
		this.platform_id = platform_id;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getAc_product_id() {
		return ac_product_id;
	}

	public void setAc_product_id(String ac_product_id) {
		this.ac_product_id = ac_product_id;
	}

	public String getAc_begin_time() {
		return ac_begin_time;
	}

	public void setAc_begin_time(String ac_begin_time) {
		this.ac_begin_time = ac_begin_time;
	}

	public String getAc_end_time() {
		return ac_end_time;
	}

	public void setAc_end_time(String ac_end_time) {
		this.ac_end_time = ac_end_time;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getProduct_num() {
		return product_num;
	}

	public void setProduct_num(String product_num) {
		this.product_num = product_num;
	}

	public String getProduct_code() {
		return product_code;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public String getSave_path() {
		return save_path;
	}

	public void setSave_path(String save_path) {
		this.save_path = save_path;
	}

	public String getAc_prize() {
		return ac_prize;
	}

	public void setAc_prize(String ac_prize) {
		this.ac_prize = ac_prize;
	}

	public String getMarket_price() {
		return market_price;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getDown_prize() {
		return down_prize;
	}

	public void setDown_prize(String down_prize) {
		this.down_prize = down_prize;
	}

	public String getLower_limit_num() {
		return lower_limit_num;
	}

	public void setLower_limit_num(String lower_limit_num) {
		this.lower_limit_num = lower_limit_num;
	}

	public String getSelled_Count() {
		return selled_Count;
	}

	public void setSelled_Count(String selled_Count) {
		this.selled_Count = selled_Count;
	}

	public int getCurrentPageNum() {
		return currentPageNum;
	}

	public void setCurrentPageNum(int currentPageNum) {
		this.currentPageNum = currentPageNum;
	}

	public String getPageSuffix() {
		return pageSuffix;
	}

	public void setPageSuffix(String pageSuffix) {
		this.pageSuffix = pageSuffix;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

}
