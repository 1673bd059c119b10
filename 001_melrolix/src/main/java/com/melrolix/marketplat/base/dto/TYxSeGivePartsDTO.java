/*
 * Describes a gift rule for a marketing product. It holds the marketing product id, the purchase
 * count, the id of the accessory product and the count of it that is given. The counts are boxed
 * Integers, so either may be null when unset.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * 营销商品购买赠送配件 (YX_SE_GIVE_PARTS)
 */
public class TYxSeGivePartsDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String acSeProductId;		// 营销商品id
	private Integer buyNumber;		// 购买数量
	private String productId;		// 赠送配件商品id
	private Integer partsNumber;		// 赠送数量

	/** default constructor */
	public TYxSeGivePartsDTO() {
	}

	/** constructor with id */
	public TYxSeGivePartsDTO(String id) {
		// The id goes through setId, so a subclass override of setId applies during construction.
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

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public Integer getPartsNumber() {
		return partsNumber;
	}

	public void setPartsNumber(Integer partsNumber) {
		this.partsNumber = partsNumber;
	}
}
