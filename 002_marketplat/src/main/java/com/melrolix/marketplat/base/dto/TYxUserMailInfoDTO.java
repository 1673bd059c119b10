package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * User mail information, linked from the prize records (userMailId); no code reads its
 * values, so it carries none yet.
 */
public class TYxUserMailInfoDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

}
