/*
 * Themed activity DTO that adds constructors and identity methods based only on the inherited
 * activity id.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TYxActivitySubjectDTO extends AbstractTYxActivitySubjectDTO {
        
    public TYxActivitySubjectDTO() {
    }

    public TYxActivitySubjectDTO(String id) {
        super(id);
    }

    /**
     * Two subject DTOs are equal exactly when their acId values are equal, nulls included.
     * hashCode uses the same acId so hashed collections stay consistent.
     */
    public boolean equals(Object other) {
        if ( !(other instanceof TYxActivitySubjectDTO ) ) return false;
        TYxActivitySubjectDTO castOther = (TYxActivitySubjectDTO) other;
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
