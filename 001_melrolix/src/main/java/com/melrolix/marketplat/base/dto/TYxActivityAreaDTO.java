package com.melrolix.marketplat.base.dto;

/**
 * TYxActivityAreaDTO domain model.
 */
public class TYxActivityAreaDTO extends AbstractTYxActivityAreaDTO {

	// Constructors

	/** default constructor */
	public TYxActivityAreaDTO() {
	}

	/** constructor with id 活动地市编号*/
	public TYxActivityAreaDTO(String id) {
		// Only forwards the id. This class adds no equals or hashCode of its own.
		super(id);
	}

}
