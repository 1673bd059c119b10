package com.melrolix.marketplat.base.dto;

/**
 * One assigned range (assignedBegin to assignedEnd) of a time limit (YX_SYS_TIMEASSIGNED);
 * timelimitId is the id of its TYxSysTimelimitDTO.
 */
public class TYxSysTimeassignedDTO extends AbstractTYxSysTimeassignedDTO {

	private static final long serialVersionUID = 1L;

	public TYxSysTimeassignedDTO() {
	}

	public TYxSysTimeassignedDTO(String id) {
		super(id);
	}

}
