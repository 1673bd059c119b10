package com.melrolix.marketplat.base.dto;

/**
 * Sync log row of an opportunity condition (YX_AC_PRECOND_OPP_SYN_LOG).
 */
public class TYxAcPrecondOppSynLogDTO extends AbstractTYxAcPrecondOppSynLogDTO {

	private static final long serialVersionUID = 1L;

	public TYxAcPrecondOppSynLogDTO() {
	}

	public TYxAcPrecondOppSynLogDTO(String id) {
		super(id);
	}

}
