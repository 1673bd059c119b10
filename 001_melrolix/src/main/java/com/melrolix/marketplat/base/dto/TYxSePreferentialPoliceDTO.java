/*
 * Holds one discount entry of a marketing product: the marketing product id, the purchase count it
 * applies to, an integer discount and a text explaining it. Numbers are boxed, so an unset entry
 * has null rather than zero.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 营销商品优惠政策 (YX_SE_PREFERENTIAL_PRICE)
 */
public class TYxSePreferentialPoliceDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String acSeProductId;		// 营销商品id
	private Integer buyNumber;		// 购买数量
	/**
	 * No scale is fixed for this Integer here, so the unit of the discount depends on the code
	 * that reads it.
	 */
	private Integer buyDiscount;		// 折扣
	private String buyDesc;		// 优惠说明

	/** default constructor */
	public TYxSePreferentialPoliceDTO() {
	}

	/** constructor with id */
	public TYxSePreferentialPoliceDTO(String id) {
		this.setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAcSeProductId() {
		return acSeProductId;
	}

	public void setAcSeProductId(String acSeProductId) {
		this.acSeProductId = acSeProductId;
	}

	public Integer getBuyNumber() {
		return buyNumber;
	}

	public void setBuyNumber(Integer buyNumber) {
		this.buyNumber = buyNumber;
	}

	public Integer getBuyDiscount() {
		return buyDiscount;
	}

	public void setBuyDiscount(Integer buyDiscount) {
		this.buyDiscount = buyDiscount;
	}

	public String getBuyDesc() {
		return buyDesc;
	}

	public void setBuyDesc(String buyDesc) {
		this.buyDesc = buyDesc;
	}
}
