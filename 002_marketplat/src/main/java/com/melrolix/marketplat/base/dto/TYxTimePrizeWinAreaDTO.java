/*
 * Time-window prize-win-area DTO whose begin and end strings are built from the inherited begin
 * and end times through DatePaltUtil.checkHours. Equality and hashing use only the inherited id.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.marketplat.base.common.DatePaltUtil;

import java.text.ParseException;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TYxTimePrizeWinAreaDTO extends AbstractTYxTimePrizeWinAreaDTO{
	public TYxTimePrizeWinAreaDTO() {
				
		
	}
	
	/**
	 * Cached text forms of the times. Each getter overwrites them, so a value stored through the
	 * setter is replaced on the next read.
	 */
	private String beginTimeString;
	private String endTimeString;

	public TYxTimePrizeWinAreaDTO (String id) {
		super(id);
	}
	
	public boolean equals(Object other) {
        if ( !(other instanceof TYxTimePrizeWinAreaDTO ) ) return false;
        TYxTimePrizeWinAreaDTO castOther = (TYxTimePrizeWinAreaDTO) other;
        return new EqualsBuilder()
            .append(this.getId(), castOther.getId())
            .isEquals();
    }
    
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getId())
            .toHashCode();
    }


	/**
	 * Recomputes the string on every call from getBeginTime via checkHours, appends an empty
	 * string to turn the result into text, and stores it in the field. Any ParseException from
	 * checkHours passes through to the caller.
	 */
	public String getBeginTimeString() throws ParseException {		
		beginTimeString = DatePaltUtil.checkHours(this.getBeginTime())+"";
				
		return beginTimeString;
	}


	public void setBeginTimeString(String beginTimeString) {
		this.beginTimeString = beginTimeString;
	}


	/**
	 * Same steps as the begin-time getter, but using getEndTime. The result is written back to
	 * endTimeString each time it is read.
	 */
	public String getEndTimeString() throws ParseException {
		endTimeString = DatePaltUtil.checkHours(this.getEndTime())+"";
		return endTimeString;
	}


	public void setEndTimeString(String endTimeString) {
		this.endTimeString = endTimeString;
	}
		

}
