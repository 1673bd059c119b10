package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Price tier of a group-buy product (YX_AC_PRODUCT_PRIZE): the price when the group has between
 * minCount and maxCount members.
 */
public class TYxAcProductPrizeDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	/** 活动商品ID (YX_AC_PRODUCT.ID) */
	private String grouponProductId;
	/** 成团人数最小值 */
	private Long minCount;
	/** 成团人数最大值 */
	private Long maxCount;
	/** 价格 */
	private Double prize;

	public TYxAcProductPrizeDTO() {
	}

	public TYxAcProductPrizeDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGrouponProductId() {
		return grouponProductId;
	}

	public void setGrouponProductId(String grouponProductId) {
		this.grouponProductId = grouponProductId;
	}

	public Long getMinCount() {
		return minCount;
	}

	public void setMinCount(Long minCount) {
		this.minCount = minCount;
	}

	public Long getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(Long maxCount) {
		this.maxCount = maxCount;
	}

	public Double getPrize() {
		return prize;
	}

	public void setPrize(Double prize) {
		this.prize = prize;
	}

}
