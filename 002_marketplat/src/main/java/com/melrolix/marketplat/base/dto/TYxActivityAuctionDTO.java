/*
 * Auction activity DTO built on the seckill abstract parent, not on an auction-specific one, so it
 * carries the seckill fields. It adds identity methods keyed on the activity id.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TYxActivityAuctionDTO extends AbstractTYxActivitySeckillDTO {
        
    public TYxActivityAuctionDTO() {
    }

    public TYxActivityAuctionDTO(String id) {
        super(id);
    }

    /**
     * Identity rests only on acId. Two instances whose acId is null compare equal through
     * EqualsBuilder, and hashCode agrees with this.
     */
    public boolean equals(Object other) {
        if ( !(other instanceof TYxActivityAuctionDTO ) ) return false;
        TYxActivityAuctionDTO castOther = (TYxActivityAuctionDTO) other;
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
