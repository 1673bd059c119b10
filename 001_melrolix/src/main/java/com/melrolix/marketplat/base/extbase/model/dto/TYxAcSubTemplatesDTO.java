package com.melrolix.marketplat.base.extbase.model.dto;

/**
 * Sub-template (product-row template) of a page template (table YX_AC_SUB_TEMPLATES); parentId is
 * the TYxAcTemplatesDTO it belongs to.
 */
public class TYxAcSubTemplatesDTO extends AbstractTYxAcSubTemplatesDTO {

	private static final long serialVersionUID = 1L;

	public TYxAcSubTemplatesDTO() {
	}

	public TYxAcSubTemplatesDTO(String id) {
		super(id);
	}
}
