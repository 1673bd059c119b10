package com.melrolix.marketplat.token.model.dto;

/**
 * Token record (table YX_SYS_TOKEN): one lock per scheduled job code.
 */
public class TYxSysTokenDTO extends AbstractTYxSysTokenDTO {

	private static final long serialVersionUID = 1L;

	public TYxSysTokenDTO() {
	}

	public TYxSysTokenDTO(String id) {
		super(id);
	}
}
