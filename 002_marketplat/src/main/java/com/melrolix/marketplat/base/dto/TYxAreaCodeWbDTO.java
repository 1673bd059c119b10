/*
 * Area-code DTO whose constructor takes an id, but whose equality and hashing use the area code
 * instead.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TYxAreaCodeWbDTO extends AbstractTYxAreaCodeWbDTO{
	private static final long serialVersionUID = 1L;

	public TYxAreaCodeWbDTO() {
    }

	
	public TYxAreaCodeWbDTO (String id) {
		super(id);
	}


	/**
	 * Objects with different ids but the same areaCode are equal here. Both methods must keep
	 * using areaCode, or hashed collections would misbehave.
	 */
	public boolean equals(Object other) {
        if ( !(other instanceof TYxAreaCodeWbDTO ) ) return false;
        TYxAreaCodeWbDTO castOther = (TYxAreaCodeWbDTO) other;
        return new EqualsBuilder()
            .append(this.getAreaCode(), castOther.getAreaCode())
            .isEquals();
    }
    
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getAreaCode())
            .toHashCode();
    }
	
	
}
