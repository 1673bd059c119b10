package com.melrolix.marketplat.base.dto;

/**
 * 活动机会条件配置表. oppType is not stored: it carries the list page's opportunity type filter.
 */
public class TYxAcPrecondOppDTO extends AbstractTYxAcPrecondOppDTO {

	private static final long serialVersionUID = 1L;

	private String oppType;		// 查询条件：机会类型

	/** default constructor */
	public TYxAcPrecondOppDTO() {
	}

	/** constructor with id */
	public TYxAcPrecondOppDTO(String id) {
		super(id);
	}

	public String getOppType() {
		return oppType;
	}

	public void setOppType(String oppType) {
		this.oppType = oppType;
	}
}
