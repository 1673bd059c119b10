/*
 * Holds what is needed to insert one table's rows: its name, its column-to-type map from database
 * metadata, the rows as column-to-value maps, an optional extension column pair and its
 * foreign-key links. DbOpertionService fills one per configured table and DbOpertion.saveActivity
 * turns each row into an insert.
 */
package com.melrolix.marketplat.common.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonSaveObject {
	public String tableName;
	
	public Map tableFieldMap = new HashMap();
	
	public Map formPropTableField = new HashMap();
	
	public List<Map> tableFieldValue = new ArrayList();
	
	/**
	 * Empty means the table has no extension column; both other classes call equals on it and on
	 * extendValue, so neither may be null.
	 */
	public String extendCode = "";
	
	public String extendValue = "";
	
	/**
	 * Starts null, but saveActivity calls size() on it, so it must be set, even to an empty list,
	 * before saving.
	 */
	public List<ForeignKeyObject> keyObjectList;
	
	public String getTableName() {
		return tableName;
	}

	public Map getFormPropTableField() {
		return formPropTableField;
	}

	public void setFormPropTableField(Map formPropTableField) {
		this.formPropTableField = formPropTableField;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public Map getTableFieldMap() {
		return tableFieldMap;
	}

	public void setTableFieldMap(Map tableFieldMap) {
		this.tableFieldMap = tableFieldMap;
	}

	public List<Map> getTableFieldValue() {
		return tableFieldValue;
	}

	public void setTableFieldValue(List<Map> tableFieldValue) {
		this.tableFieldValue = tableFieldValue;
	}

	public String getExtendCode() {
		return extendCode;
	}

	public void setExtendCode(String extendCode) {
		this.extendCode = extendCode;
	}

	public String getExtendValue() {
		return extendValue;
	}

	public void setExtendValue(String extendValue) {
		this.extendValue = extendValue;
	}

	public List<ForeignKeyObject> getKeyObjectList() {
		return keyObjectList;
	}

	public void setKeyObjectList(List<ForeignKeyObject> keyObjectList) {
		this.keyObjectList = keyObjectList;
	}
	

	
}
