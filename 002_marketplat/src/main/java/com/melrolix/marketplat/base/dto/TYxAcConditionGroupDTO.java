package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

/**
 * A group of an activity's admission conditions. Groups nest by groupLevel ("0" is the root); a
 * condition row of type "group" links a group to its parent. relation joins the group's members.
 */
public class TYxAcConditionGroupDTO extends DtoSupport {

	private static final long serialVersionUID = 1L;

	public static final String RELATION_AND = "and";

	private String id;
	private String acId;
	private String groupLevel;
	private String relation;

	public TYxAcConditionGroupDTO() {
	}

	public TYxAcConditionGroupDTO(String id) {
		setId(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAcId() {
		return acId;
	}

	public void setAcId(String acId) {
		this.acId = acId;
	}

	public String getGroupLevel() {
		return groupLevel;
	}

	public void setGroupLevel(String groupLevel) {
		this.groupLevel = groupLevel;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}
}
