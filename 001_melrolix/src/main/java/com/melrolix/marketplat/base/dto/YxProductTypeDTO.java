/*
 * Carries one product type's fields, including its level and parent id, on top of DtoSupport, with
 * plain getters and setters. toJson writes those fields out as a single-quoted object literal. The
 * PROP_ constants name each field for callers that address properties by string.
 */
package com.melrolix.marketplat.base.dto;

import com.melrolix.common.model.dto.DtoSupport;

public class YxProductTypeDTO extends DtoSupport{
	public YxProductTypeDTO() {
		super();
	}

	/**
	 * Runs the DtoSupport constructor and then sets only id. Every other field stays null until
	 * its setter is called.
	 */
	public YxProductTypeDTO(String id) {
		super();
		this.id = id;
	}

	public static final String REF = "YxProductType";

	public static final String PROP_ID = "id";
	public static final String PROP_TYPENAME = "typeName";
	public static final String PROP_PLEVEL = "plevel";
	public static final String PROP_ISDELETE = "isDelete";
	public static final String PROP_FATHERID = "fatherId";
	public static final String PROP_TYPETEMPLATE = "typeTemplate";
	public static final String PROP_ISOPEN = "isOpen";


	private String id;
	private String typeName;
	/**
	 * plevel is an Integer rather than an int, so it can be null, and toJson then writes
	 * plevel:'null'.
	 */
	private Integer plevel;
	private String isDelete;
	private String fatherId;
	private String typeTemplate;
	private String isOpen;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Integer getPlevel() {
		return plevel;
	}

	public void setPlevel(Integer plevel) {
		this.plevel = plevel;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public String getFatherId() {
		return fatherId;
	}

	public void setFatherId(String fatherId) {
		this.fatherId = fatherId;
	}

	public String getTypeTemplate() {
		return typeTemplate;
	}

	public void setTypeTemplate(String typeTemplate) {
		this.typeTemplate = typeTemplate;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}
	
	/**
	 * Writes the fields in declaration order as key:'value' and quotes the numeric plevel like the
	 * strings. For example, plevel 2 with fatherId unset gives plevel:'2' and later
	 * fatherId:'null'.
	 */
	public String toJson(){		
		return new StringBuilder()
				.append("{id:'").append(id).append("',")
				.append("typeName:'").append(typeName).append("',")
				.append("plevel:'").append(plevel).append("',")
				.append("isDelete:'").append(isDelete).append("',")
				.append("fatherId:'").append(fatherId).append("',")
				.append("typeTemplate:'").append(typeTemplate).append("',")
				.append("isOpen:'").append(isOpen).append("'}")
				.toString();
	}

}
