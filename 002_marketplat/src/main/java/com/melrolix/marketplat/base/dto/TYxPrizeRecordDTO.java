package com.melrolix.marketplat.base.dto;

/**
 * Draw record; AllTYxLotteryPrizeDTO carries one with its prize product.
 */
public class TYxPrizeRecordDTO extends AbstractTYxPrizeRecordDTO {

	private static final long serialVersionUID = 1L;

	public TYxPrizeRecordDTO() {
	}

	public TYxPrizeRecordDTO(String id) {
		super(id);
	}

}
