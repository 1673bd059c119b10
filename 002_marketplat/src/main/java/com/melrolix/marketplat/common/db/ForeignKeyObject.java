/*
 * Describes one foreign-key link: a column of one table whose inserted value
 * DbOpertion.saveActivity takes from a column of another table's rows in the same save.
 */
package com.melrolix.marketplat.common.db;

public class ForeignKeyObject {
	
	/**
	 * Arguments come as table, local column, referenced column, referenced table, which differs
	 * from the field order; DbOpertionService builds each one from a "column#table#field"
	 * configuration part.
	 */
	public ForeignKeyObject(String table, String currentTableFieldName,
			String foreignKeyTableFieldName, String foreignKeyTableName) {
		this.currentTableFieldName = currentTableFieldName;
		this.tableName = table;
		this.foreignKeyTableFieldName = foreignKeyTableFieldName;
		this.foreignKeyTableName = foreignKeyTableName;
	}

	//对象所在的表名
	public String tableName;
	//对象所在的表名的字段
	public String currentTableFieldName;
	//与之关联的外键真正的表字段名
	public String foreignKeyTableFieldName;
	//与之关联的外键真正的表名
	public String foreignKeyTableName;
	
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getCurrentTableFieldName() {
		return currentTableFieldName;
	}

	public void setCurrentTableFieldName(String currentTableFieldName) {
		this.currentTableFieldName = currentTableFieldName;
	}

	public String getForeignKeyTableFieldName() {
		return foreignKeyTableFieldName;
	}

	public void setForeignKeyTableFieldName(String foreignKeyTableFieldName) {
		this.foreignKeyTableFieldName = foreignKeyTableFieldName;
	}

	public String getForeignKeyTableName() {
		return foreignKeyTableName;
	}

	public void setForeignKeyTableName(String foreignKeyTableName) {
		this.foreignKeyTableName = foreignKeyTableName;
	}

	
	
}
