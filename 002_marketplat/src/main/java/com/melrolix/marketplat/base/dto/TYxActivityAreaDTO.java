/*
 * Concrete activity-area DTO that adds only constructors, so its fields and behaviour come from
 * its abstract parent.
 */
package com.melrolix.marketplat.base.dto;

public class TYxActivityAreaDTO extends AbstractTYxActivityAreaDTO {
	private static final long serialVersionUID = 1L;

	public TYxActivityAreaDTO() {
    }

	
	public TYxActivityAreaDTO (String id) {
		super(id);
	}
}
