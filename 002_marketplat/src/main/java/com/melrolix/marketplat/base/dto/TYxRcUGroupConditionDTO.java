/*
 * Group-condition DTO for a user group that can be turned into an activity precondition DTO. It
 * has id-based identity and a constant for one condition type value.
 */
package com.melrolix.marketplat.base.dto;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TYxRcUGroupConditionDTO extends AbstractTYxRcUGroupConditionDTO{

    /**
     * Condition-type value for plain conditions, held as a constant so callers compare against one
     * shared string.
     */
    public static final String CONDTYPE_CONDITION = "condition";

	public TYxRcUGroupConditionDTO() {
    }

	public TYxRcUGroupConditionDTO (String id) {
		super(id);
	}

    /**
     * Only id takes part, so two conditions with the same id are equal even if their codes or
     * compare values differ.
     */
    public boolean equals(Object other) {
        if ( !(other instanceof TYxRcUGroupConditionDTO ) ) return false;
        TYxRcUGroupConditionDTO castOther = (TYxRcUGroupConditionDTO) other;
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
     * Each call builds a new precondition. Its group is a fresh group DTO holding only this
     * condition's groupId, and the condition type, code, comparison type and comparison value are
     * copied across. No id is given to the precondition, and the copied values are whatever this
     * object holds, null included.
     */
    public TYxAcPreconditionDTO toPrecondtionDTO(){
        TYxAcPreconditionDTO precondition = new TYxAcPreconditionDTO();
        TYxAcConditionGroupDTO pGroup = new TYxAcConditionGroupDTO();
        pGroup.setId(this.getGroupId());
        precondition.setGroup(pGroup);
        precondition.setCondType(this.getCondType());
        precondition.setCondCode(this.getCondCode());
        precondition.setCompareType(this.getCompareType());
        precondition.setCompareValue(this.getCompareValue());
        return precondition;
    }
}
