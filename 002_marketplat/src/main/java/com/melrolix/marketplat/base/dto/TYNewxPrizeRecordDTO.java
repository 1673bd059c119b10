package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Prize record linked from a prize product (AbstractTYxPrizeProductDTO.tbTYNewxPrizeRecordDTO);
 * no code reads its values, so it carries none yet.
 */
public class TYNewxPrizeRecordDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

}
