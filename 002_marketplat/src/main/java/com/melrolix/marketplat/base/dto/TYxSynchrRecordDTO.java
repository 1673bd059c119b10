package com.melrolix.marketplat.base.dto;

/**
 * 活动同步记录: one sync of an activity's platform link to the CMS (YX_SYNCHR_RECORD).
 */
public class TYxSynchrRecordDTO extends AbstractTYxSynchrRecordDTO {

	private static final long serialVersionUID = 1L;

	public TYxSynchrRecordDTO() {
	}

	public TYxSynchrRecordDTO(String id) {
		super(id);
	}
}
