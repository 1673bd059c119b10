package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * One admission condition of an activity, in group: a rule (condType "condition", condCode names the
 * rule, compared by compareType with compareValue), another kind of row (description, login,
 * frequency, user lists, ...) or, for condType "group", the link to the nested group condGroup.
 */
public abstract class AbstractTYxAcPreconditionDTO extends DtoSupport {

	private String id;
	private TYxAcConditionGroupDTO group;
	private TYxAcConditionGroupDTO condGroup;
	private String condCode;
	private String condType;
	private String compareType;
	private String compareValue;

	public AbstractTYxAcPreconditionDTO() {
	}

	public AbstractTYxAcPreconditionDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public TYxAcConditionGroupDTO getGroup() {
		return group;
	}

	public void setGroup(TYxAcConditionGroupDTO group) {
		this.group = group;
	}

	public TYxAcConditionGroupDTO getCondGroup() {
		return condGroup;
	}

	public void setCondGroup(TYxAcConditionGroupDTO condGroup) {
		this.condGroup = condGroup;
	}

	public String getCondCode() {
		return condCode;
	}

	public void setCondCode(String condCode) {
		this.condCode = condCode;
	}

	public String getCondType() {
		return condType;
	}

	public void setCondType(String condType) {
		this.condType = condType;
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
