/*
 * Holds a prize sync code record whose equals and hashCode use getResultCode, not the id passed to
 * the constructor, so records that share a result code collapse into one entry as a HashSet member
 * or HashMap key.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * TYxLotPrizesynCodeDTO domain model.
 */
public class TYxLotPrizesynCodeDTO extends AbstractTYxLotPrizesynCodeDTO {

	// Constructors

	/** default constructor */
	public TYxLotPrizesynCodeDTO() {
	}

	/** constructor with id 奖品同步编号*/
	public TYxLotPrizesynCodeDTO(String id) {
		super(id);
	}

	/**
	 * 按结果编码比较
	 */
	public boolean equals(final Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TYxLotPrizesynCodeDTO))
			return false;
		TYxLotPrizesynCodeDTO castOther = (TYxLotPrizesynCodeDTO) other;
		return new EqualsBuilder().append(this.getResultCode(), castOther.getResultCode())	.isEquals();
	}

	public int hashCode() {
		// Uses the same single field as equals, which keeps the two consistent.
		return new HashCodeBuilder().append(getResultCode()).toHashCode();
	}

}
