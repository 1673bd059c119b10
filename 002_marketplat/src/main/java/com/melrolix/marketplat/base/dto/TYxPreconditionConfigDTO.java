package com.melrolix.marketplat.base.dto;

/**
 * Condition rule of the catalogue (table YX_PRECONDITION_CONFIG): ordinary, post and system
 * conditions; the fields are in AbstractTYxPreconditionConfigDTO.
 */
public class TYxPreconditionConfigDTO extends AbstractTYxPreconditionConfigDTO {

	private static final long serialVersionUID = 1L;

	public TYxPreconditionConfigDTO() {
	}

	public TYxPreconditionConfigDTO(String id) {
		super(id);
	}

}
