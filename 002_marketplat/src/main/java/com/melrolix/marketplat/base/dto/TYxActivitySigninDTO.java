/*
 * Sign-in activity DTO whose equality and hashing both use only the activity id kept by its
 * abstract parent.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TYxActivitySigninDTO extends AbstractTYxActivitySigninDTO{
	public TYxActivitySigninDTO() {
    }

	
	public TYxActivitySigninDTO (String id) {
		super(id);
	}

/**
 * The instanceof check rejects null and foreign types. Equality then depends solely on acId,
 * matching the single-field hashCode below.
 */
public boolean equals(Object other) {
        if ( !(other instanceof TYxActivitySigninDTO ) ) return false;
        TYxActivitySigninDTO castOther = (TYxActivitySigninDTO) other;
        return new EqualsBuilder()
            .append(this.getAcId(), castOther.getAcId())
            .isEquals();
    }
    
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getAcId())
            .toHashCode();
    }
}
