/*
 * Activity-type DTO whose key is the type code: the one-argument constructor passes it up, and
 * equality and hashing use it alone.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TYxActivityTypeDTO extends AbstractTYxActivityTypeDTO{
	public TYxActivityTypeDTO() {
    }

	
	public TYxActivityTypeDTO (String acTypeCode) {
		super(acTypeCode);
	}

/**
 * Only acTypeCode is compared, so two type DTOs with the same code are equal whatever their names
 * or other fields hold.
 */
public boolean equals(Object other) {
        if ( !(other instanceof TYxActivityTypeDTO ) ) return false;
        TYxActivityTypeDTO castOther = (TYxActivityTypeDTO) other;
        return new EqualsBuilder()
            .append(this.getAcTypeCode(), castOther.getAcTypeCode())
            .isEquals();
    }
    
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getAcTypeCode())
            .toHashCode();
    }
}
