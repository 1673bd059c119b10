/*
 * Presale activity DTO whose equality and hash code both come from the inherited activity id
 * alone.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TYxActivityPresellDTO extends AbstractTYxActivityPresellDTO
{


	/**
	 * 默认构造函数
	 */
	public TYxActivityPresellDTO()
	{
	}


	public TYxActivityPresellDTO(String id)
	{
		super(id);
	}


	/**
	 * Any object that is not this type returns false at once. Otherwise the two acId values decide
	 * the result, and two null acIds count as equal.
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof TYxActivityPresellDTO))
			return false;
		TYxActivityPresellDTO castOther = (TYxActivityPresellDTO) other;
		return new EqualsBuilder().append(this.getAcId(),
				castOther.getAcId()).isEquals();
	}


	public int hashCode()
	{
		return new HashCodeBuilder().append(getAcId()).toHashCode();
	}

}
