/*
 * Extended-property configuration DTO that carries a linked property object and an untyped list of
 * options next to the inherited fields. Equality and hashing use only the inherited id, so the
 * linked property and the option list never affect identity.
 */
package com.melrolix.marketplat.base.dto;

import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TYxExtpropConfigDTO extends AbstractTYxExtpropConfigDTO{
	/**
	 * Associated property object, set and read only through its own accessors.
	 */
	private YxAcExtprop tbYxAcExtprop;
	/**
	 * Raw List, so element type is not checked at compile time. Callers must agree on what the
	 * options contain.
	 */
	private List tbMapOptions;
	public List getTbMapOptions() {
		return tbMapOptions;
	}

	public void setTbMapOptions(List tbMapOptions) {
		this.tbMapOptions = tbMapOptions;
	}

	public TYxExtpropConfigDTO() {
    }

	
	public TYxExtpropConfigDTO (String id) {
		super(id);
	}

/**
 * Compares id alone. Two configs sharing an id are equal even if their option lists or linked
 * properties differ.
 */
public boolean equals(Object other) {
        if ( !(other instanceof TYxExtpropConfigDTO ) ) return false;
        TYxExtpropConfigDTO castOther = (TYxExtpropConfigDTO) other;
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }
    
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getId())
            .toHashCode();
    }

    public YxAcExtprop getTbYxAcExtprop() {
            return tbYxAcExtprop;
    }

    public void setTbYxAcExtprop(YxAcExtprop tbYxAcExtprop) {
            this.tbYxAcExtprop = tbYxAcExtprop;
    }
}
