package com.melrolix.marketplat.base.dto;

/**
 * No equals or hashCode here, so identity comes from the superclass.
 */
public class TYxPreconditionPurviewDTO extends AbstractTYxPreconditionPurviewDTO{
	private static final long serialVersionUID = 1L;
	
	public TYxPreconditionPurviewDTO() {

    }

	public TYxPreconditionPurviewDTO (String id) {
		super(id);
	}
	
}
