package com.melrolix.marketplat.base.dto;

/**
 * 活动审批信息表 (YX_ACTIVITY_APPROVEINFO)
 */
public class TYxActivityApproveinfoDTO extends AbstractTYxActivityApproveinfoDTO {

	private static final long serialVersionUID = 1L;

	/** default constructor */
	public TYxActivityApproveinfoDTO() {
	}

	/** constructor with id */
	public TYxActivityApproveinfoDTO(String id) {
		super(id);
	}
}
