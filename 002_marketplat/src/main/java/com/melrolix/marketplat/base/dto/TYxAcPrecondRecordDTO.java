/*
 * Record type that YxAcPrecondRecordDAO saves, loads and counts; its columns, including the
 * actTimes that DAO sums, come from AbstractTYxAcPrecondRecordDTO.
 */
package com.melrolix.marketplat.base.dto;

/**
 * Precondition record of a user (YX_AC_PRECOND_RECORD).
 */
public class TYxAcPrecondRecordDTO extends AbstractTYxAcPrecondRecordDTO {

	private static final long serialVersionUID = 1L;

	public TYxAcPrecondRecordDTO() {
	}

	public TYxAcPrecondRecordDTO(String id) {
		super(id);
	}

}
