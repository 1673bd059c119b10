package com.melrolix.marketplat.base.extbase.model.dto;

/**
 * Product row (line) of an activity page (table YX_AC_PRODUCT_LINE_STYLE): lineTemplate is the
 * sub-template that renders it, productIdStyle lists "acProductId:style;..." of its products.
 */
public class TYxAcProductLineStyleDTO extends AbstractTYxAcProductLineStyleDTO {

	private static final long serialVersionUID = 1L;

	public TYxAcProductLineStyleDTO() {
	}

	public TYxAcProductLineStyleDTO(String id) {
		super(id);
	}
}
