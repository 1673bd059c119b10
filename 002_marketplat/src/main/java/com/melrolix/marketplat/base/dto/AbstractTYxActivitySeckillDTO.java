package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Base of TYxActivitySeckillDTO, the seckill part of an activity, and of TYxActivityAuctionDTO;
 * their equals and hashCode use acId.
 */
public abstract class AbstractTYxActivitySeckillDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	private String acId;

	public AbstractTYxActivitySeckillDTO() {
	}

	public AbstractTYxActivitySeckillDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

}
