/*
 * Describes a prize win area, extending its abstract base with a list of TYxTimePrizeWinAreaDTO
 * entries. The equals and hashCode methods use only the inherited id, so the list never affects
 * identity.
 */
package com.melrolix.marketplat.base.dto;

import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TYxPrizeWinAreaDTO extends AbstractTYxPrizeWinAreaDTO {
	private static final long serialVersionUID = -8021208350652565282L;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show up
     * here; it stays null until set.
     */
    private List<TYxTimePrizeWinAreaDTO> timeList;
	/** default constructor */
	public TYxPrizeWinAreaDTO() {
	}

	/** constructor with id */
	public TYxPrizeWinAreaDTO(String id) {
		super(id);
	}

	public boolean equals(Object other) {
		if (!(other instanceof TYxPrizeWinAreaDTO))
			return false;
		TYxPrizeWinAreaDTO castOther = (TYxPrizeWinAreaDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}

	public List<TYxTimePrizeWinAreaDTO> getTimeList() {
		return timeList;
	}

	public void setTimeList(List<TYxTimePrizeWinAreaDTO> timeList) {
		this.timeList = timeList;
	}

}
