/*
 * Holds one stock row for an activity product: its variant key words, stock, sold count, locked
 * count and remittance state. The fields are public and also wrapped by getters and setters, so
 * they can be changed either way. toJson renders the first six fields as text and leaves out the
 * two remit fields.
 */
package com.melrolix.marketplat.base.dto;

import java.io.Serializable;

/**
 * TYxAcProducsStock
 */
public class TYxAcProducsStock implements Serializable{
	// 引用名称.
	public static final String REF = "TYxAcProducsStock";

	// 库存编号
	public String id;
	// 营销产品编号
	public String product_id;
	// 关键字和库存 以,隔开. 如:橙色,红色,3,4.
	public String key_words;
	// 库存
	public Integer stock;
	// 已经购买数量
	public Integer selled_count;
	// 仓库的锁定数量(用户下订单时就锁定库存,提交订单时，修改此处)
	public Integer occupied_count;
	
	/**
	 * 汇款状态: 为空.没汇款; 0 汇款支付成功
	 */
	public String remitState;
	/**
	 * 汇款备注
	 */
	public String remitRemark;
	
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Bean property names keep the underscores: product_id, key_words, selled_count and
	 * occupied_count.
	 */
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getKey_words() {
		return key_words;
	}
	public void setKey_words(String key_words) {
		this.key_words = key_words;
	}
	public Integer getStock() {
		return stock;
	}
	public void setStock(Integer stock) {
		this.stock = stock;
	}
	public Integer getSelled_count() {
		return selled_count;
	}
	public void setSelled_count(Integer selled_count) {
		this.selled_count = selled_count;
	}
	public Integer getOccupied_count() {
		return occupied_count;
	}
	public void setOccupied_count(Integer occupied_count) {
		this.occupied_count = occupied_count;
	}
	public String toJson()
	{
				
		// Keys are left bare and every value, numbers included, is wrapped in single quotes, and
		// null fields print as the text null inside the quotes; for example id s1, stock 5 and all
		// else null gives
		// {id:'s1',product_id:'null',key_words:'null',stock:'5',selled_count:'null',occupied_count:'null'}.
		return "{id:'" + id + "'," +
			   "product_id:'" + product_id + "'," +
			   "key_words:'" + key_words + "'," +
			   "stock:'" + stock + "'," +
			   "selled_count:'" + selled_count + "'," +
			   "occupied_count:'" + occupied_count +  "'}";
	}
	public String getRemitState() {
		return remitState;
	}
	public void setRemitState(String remitState) {
		this.remitState = remitState;
	}
	public String getRemitRemark() {
		return remitRemark;
	}
	public void setRemitRemark(String remitRemark) {
		this.remitRemark = remitRemark;
	}
}
