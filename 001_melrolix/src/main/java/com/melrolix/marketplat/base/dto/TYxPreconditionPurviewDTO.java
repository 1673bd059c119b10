package com.melrolix.marketplat.base.dto;

/**
 * TYxPreconditionPurviewDTO domain model.
 */
public class TYxPreconditionPurviewDTO extends AbstractTYxPreconditionPurviewDTO {

	// Constructors

	/** default constructor */
	public TYxPreconditionPurviewDTO() {
	}

	/** constructor with id */
	public TYxPreconditionPurviewDTO(String id) {
		// Only forwards the id. This class defines no equals or hashCode of its own.
		super(id);
	}

}
