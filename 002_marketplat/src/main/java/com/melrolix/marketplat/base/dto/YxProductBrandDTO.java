package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Product brand (YX_PRODUCT_BRAND); YX_PRODUCT.BRAND_ID refers to its id. The product screens offer
 * the brands whose isDelete is "n".
 */
public class YxProductBrandDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String brandName;
	private String isDelete;

	public YxProductBrandDTO() {
	}

	public YxProductBrandDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

}
