/*
 * Carries the same rule fields as AbstractTYxAcPreconditionDTO (condType, condCode, compareType,
 * compareValue). Here they are tied to their group by the plain string groupId instead of a group
 * object.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * Base of TYxRcUGroupConditionDTO, a condition of the group groupId; toPrecondtionDTO copies these
 * fields into a TYxAcPreconditionDTO.
 */
public abstract class AbstractTYxRcUGroupConditionDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * Plain id; AbstractTYxAcPreconditionDTO holds its group as a TYxAcConditionGroupDTO instead,
	 * so copying across needs a group object for this id.
	 */
	private String groupId;
	private String condType;
	private String condCode;
	private String compareType;
	/**
	 * Kept as text whatever the rule compares; how it is read depends on compareType.
	 */
	private String compareValue;

	public AbstractTYxRcUGroupConditionDTO() {
	}

	public AbstractTYxRcUGroupConditionDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getCondType() {
		return condType;
	}

	public void setCondType(String condType) {
		this.condType = condType;
	}

	public String getCondCode() {
		return condCode;
	}

	public void setCondCode(String condCode) {
		this.condCode = condCode;
	}

	public String getCompareType() {
		return compareType;
	}

	public void setCompareType(String compareType) {
		this.compareType = compareType;
	}

	public String getCompareValue() {
		return compareValue;
	}

	public void setCompareValue(String compareValue) {
		this.compareValue = compareValue;
	}

}
