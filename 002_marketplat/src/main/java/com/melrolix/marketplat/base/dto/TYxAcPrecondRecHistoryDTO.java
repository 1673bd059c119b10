package com.melrolix.marketplat.base.dto;

/**
 * History row of a precondition record (YX_AC_PRECOND_REC_HISTORY).
 */
public class TYxAcPrecondRecHistoryDTO extends AbstractTYxAcPrecondRecHistoryDTO {

	private static final long serialVersionUID = 1L;

	public TYxAcPrecondRecHistoryDTO() {
	}

	public TYxAcPrecondRecHistoryDTO(String id) {
		super(id);
	}

}
