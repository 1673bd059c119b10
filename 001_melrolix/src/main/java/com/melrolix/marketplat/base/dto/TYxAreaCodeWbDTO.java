/*
 * Holds an area code record whose equals and hashCode use getAreaCode rather than the id given to
 * the constructor, so two records with different ids but the same area code count as one entry in
 * a set.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * TYxAreaCodeWbDTO domain model.
 */
public class TYxAreaCodeWbDTO extends AbstractTYxAreaCodeWbDTO {
	
	// Constructors

	/** default constructor */
	public TYxAreaCodeWbDTO() {
	}

	/** constructor with id 地区编码*/
	public TYxAreaCodeWbDTO(String id) {
		super(id);
	}

	/**
	 * 按地区编码比较
	 */
	public boolean equals(final Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TYxAreaCodeWbDTO))
			return false;
		TYxAreaCodeWbDTO castOther = (TYxAreaCodeWbDTO) other;
		// Two null area codes compare as equal.
		return new EqualsBuilder().append(this.getAreaCode(), castOther.getAreaCode())	.isEquals();
		
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getAreaCode()).toHashCode();
	}

}
