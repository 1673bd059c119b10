/*
 * Holds one stock record for an activity product: its id, the product it belongs to, keywords, and
 * three counters for stock, sold and occupied units, plus a remit state. Fields are public and
 * also reachable through getters and setters. toJson turns the record into a brace-wrapped text
 * form for display.
 */
package com.melrolix.marketplat.base.dto;

import java.io.Serializable;

@SuppressWarnings("serial")
public class TYxAcProducsStock implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Class name as a string constant, kept so callers can refer to this type by name.
	 */
	public final static String REF = "TYxAcProducsStock";
	
	public String id;          //ID
	public String product_id;    //活动产品ID
	public String key_words;     //关键词
	public Integer stock ;    //库存
	public Integer selled_count ; //卖出数量
	public Integer occupied_count;//占用数量
	public String remitState;
    
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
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
	
	
	
	/**
	 * Builds the text by plain concatenation, so every value, numbers included, appears inside
	 * single quotes. A stock of 5 becomes stock:'5', and a null counter becomes 'null'. remitState
	 * is not written out.
	 */
	public String toJson() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("id:'").append(id).append("',");
		sb.append("product_id:'").append(product_id).append("',");
		sb.append("key_words:'").append(key_words).append("',");
		sb.append("stock:'").append(stock).append("',");
		sb.append("selled_count:'").append(selled_count).append("',");
		sb.append("occupied_count:'").append(occupied_count).append("'}");
		return sb.toString();
	}
	public String getRemitState() {
		return remitState;
	}
	public void setRemitState(String remitState) {
		this.remitState = remitState;
	}
	
	
	


}
