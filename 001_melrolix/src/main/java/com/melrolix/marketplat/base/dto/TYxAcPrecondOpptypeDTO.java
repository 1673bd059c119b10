/*
 * Holds one operation type under an activity precondition, together with its parent opp object and
 * its list of rate entries. equals and hashCode rely only on the id inherited from the abstract
 * parent, so two objects with the same id match whatever their rates or opp hold.
 */
package com.melrolix.marketplat.base.dto;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * TYxAcPrecondOpptypeDTO domain model.
 */
public class TYxAcPrecondOpptypeDTO extends AbstractTYxAcPrecondOpptypeDTO {
	
	private TYxAcPrecondOppDTO opp;
	
	/**
	 * Starts as an empty list, so getRates returns null only after setRates has been given null.
	 */
	private List<YxAcPrecondOppRateDTO> rates = new ArrayList<YxAcPrecondOppRateDTO>() ;
	
	

	/**
	 * @return the rates
	 */
	public List<YxAcPrecondOppRateDTO> getRates() {
		return rates;
	}

	/**
	 * @param rates the rates to set
	 */
	public void setRates(List<YxAcPrecondOppRateDTO> rates) {
		this.rates = rates;
	}

	// Constructors

	/** default constructor */
	public TYxAcPrecondOpptypeDTO() {
	}

	/** constructor with id */
	public TYxAcPrecondOpptypeDTO(String id) {
		super(id);
	}

	public boolean equals(final Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof TYxAcPrecondOpptypeDTO))
			return false;
		TYxAcPrecondOpptypeDTO castOther = (TYxAcPrecondOpptypeDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

}
