package com.melrolix.marketplat.base.dto;

/**
 * Draw type of a lottery activity; the prize records and win areas refer to it.
 */
public class TYxPrizeDrawTypeDTO extends AbstractTYxPrizeDrawTypeDTO {

	private static final long serialVersionUID = 1L;

	public TYxPrizeDrawTypeDTO() {
	}

	public TYxPrizeDrawTypeDTO(String id) {
		super(id);
	}

}
