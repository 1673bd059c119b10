/*
 * Turns a flat form map into rows for several tables and hands them to DbOpertion as one save.
 * saveTX reads the table list for the activity type from the "savetg" configuration and fetches
 * each table's columns. It then asks getTableFiledAndValue to build that table's CommonSaveObject
 * from form keys shaped "table@column", with "_1" to "_9" suffixes for further rows. Both methods
 * default the activity type to "tg" when the form has no acType entry.
 */
package com.melrolix.marketplat.common.db;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.util.UUID;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbOpertionService {
	
	public DbOpertion myDbOpertion;
	
	public void saveTX(Map map) throws Exception{
		
		//默认活动类型
		String acType = "tg";
		
		if (map.get("acType") != null) {
			acType = (String)map.get("acType");
		}
		
		//配置了保存的表信息
		String tg_saveProject_param = GlobalConfig.getProperty("savetg", acType + ".targetTable");
		//要保存表MAP
		Map needSaveMap = new HashMap();
		// Each ';'-separated entry must look like "name@code", since an entry without '@' fails on
		// index 1. The name is used to read metadata and as the key DbOpertion inserts into and
		// resolves links against.
		String[] tableName = tg_saveProject_param.split(";");
		if (tableName.length > 0) {
			for (String table : tableName) {
				//表名信息
				String[] tableNameAndCode = table.split("@");
				if (tableNameAndCode.length > 0) {
					String name = tableNameAndCode[0];
					String code = tableNameAndCode[1];
					//根据表名取出要保存表结构
					Map tableFieldTypeMap = myDbOpertion.getActivityProductMetaDat(name);
					//循环保存对象
					CommonSaveObject saveObject = new CommonSaveObject();
					//设置数据库字段和字段类型
					saveObject.setTableFieldMap(tableFieldTypeMap);
					//设置表到当前对象
					saveObject.setTableName(name);
					//保存表字段和值
					saveObject = getTableFiledAndValue(map, tableFieldTypeMap, name, saveObject);
					//保存到Map
					needSaveMap.put(name, saveObject);
				}
			}
		}
		//执行操作
		myDbOpertion.saveActivity(needSaveMap);
	}
	
	/**
	 * The code argument is the table name, matched against configuration entries and used as the
	 * form-key prefix. Up to ten rows are built per extension form name, or ten in total when the
	 * table has no extension column.
	 */
	public CommonSaveObject getTableFiledAndValue(Map formMap,Map tableProperMap,String code,CommonSaveObject saveObject) throws Exception{
		//默认活动类型
		String acType = "tg";
		
		if (formMap.get("acType") != null) {
			acType = (String)formMap.get("acType");
		}
		
		//获取表的主外键的字段和关联表和字段
		String foreignKey = GlobalConfig.getProperty("savetg", acType + ".foreignKey");
		//主外键字段关联
		List<ForeignKeyObject> foreignKeyObjectList = new ArrayList();
		//主外键生成UUID
		List tps = new ArrayList();
		
		// Entries look like "B@A_ID#A#ID,...", so for table B the column A_ID takes A's ID. Each
		// such column is also recorded in tps so that it gets a placeholder UUID here.
		String[] foreignKeyTableField = foreignKey.split(";");
		for (String table_Field : foreignKeyTableField) {
			String[] tableForeignTable = table_Field.split("@");
			String currentTableName = tableForeignTable[0];
			if (currentTableName.equals(code)) {
				String foreignField_Table_Field = tableForeignTable[1];
				String[] multiForeignField_Table_Field = foreignField_Table_Field.split(",");
				for (String temps : multiForeignField_Table_Field) {
					String currentField = temps.split("#")[0];
					String foreignTableName = temps.split("#")[1];
					String foreignField = temps.split("#")[2];
					ForeignKeyObject object = new ForeignKeyObject(currentTableName, currentField, foreignField, foreignTableName);
					foreignKeyObjectList.add(object);
					tps.add(currentField);
				}
			}
		}
		//循环保存主外键关联
		saveObject.setKeyObjectList(foreignKeyObjectList);

		//扩展字段表名
		String codename = "";
		String value = "";
		String extendProp = GlobalConfig.getProperty("savetg", acType + ".extendProp");
		// Entries look like "table@codeColumn#valueColumn"; if a table appears more than once, the
		// last entry wins.
		String[] extend = extendProp.split(";");
		for (String table_code_value : extend) {
			String[] table_code_value_split = table_code_value.split("@");
			String tableName = table_code_value_split[0];
			if (tableName.equals(code)) {
				String[] code_value = table_code_value_split[1].split("#");
				codename = code_value[0];
				value = code_value[1];
				//设置表的扩展表的字段名
				saveObject.setExtendCode(codename);
				//设置表的扩展字段的名称的值
				saveObject.setExtendValue(value);
			}
		}
		
		//扩展字段表单名称
		List formFieldExtend = new ArrayList();
		if (!saveObject.extendCode.equals("")) {
			String extendPropField = GlobalConfig.getProperty("savetg", acType + ".extendPropForm");
			String[] ts = extendPropField.split(",");
			for (String tt : ts) {
				formFieldExtend.add(tt);
			}
		}
		// A single null entry makes the outer loop run once for tables without extension forms.
		if (formFieldExtend.size() == 0) {
			formFieldExtend.add(null);
		}
		
		//公用字段
		Map commmonPropMap = new HashMap();
		String commonProp = GlobalConfig.getProperty("savetg", acType + ".commonField");
		// Entries look like "column@T1#T2": when a table-prefixed key is missing, the listed
		// tables fall back to the unprefixed form key of that column.
		String[] commonPropArray = commonProp.split(";");
		for (String common : commonPropArray) {
			if (!common.equals("")) {
				String[] table_code_value_split = common.split("@");
				String fieldName = table_code_value_split[0];
				commmonPropMap.put(fieldName, table_code_value_split[1]);
			}
		}
		
		//数据库字段名称和类型
		Map tableFieldMap = saveObject.getTableFieldMap();
		
		List midList = new ArrayList();
		
		// Set once any common-field fallback supplies a value and never reset, so for the rest of
		// this call rows with exactly two entries are dropped.
		boolean midflag = false;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//循环扩展字段表单名称
		for (int formIndex = 0; formIndex < formFieldExtend.size(); formIndex++) {
			String te = formFieldExtend.get(formIndex) == null ? "" : formFieldExtend.get(formIndex).toString();
			// Row 0 reads unsuffixed keys and rows 1 to 9 read keys ending in "_i"; for table T
			// and column NAME, row 2 reads "T@NAME_2".
			for (int i = 0; i < 10; i++) {
				Map te_midMap_i = new HashMap();
				Set set = tableFieldMap.entrySet();
				Iterator it = set.iterator();
				while(it.hasNext()){
					Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
					//当前循环字段名称
					String fieldName = entry.getKey();
					//当前循环字段类型
					String fieldType = entry.getValue();
					
					// ID and linked columns get fresh UUIDs in every row, and these count toward
					// the row size checked below.
					if (fieldName.equals("ID")) {
						te_midMap_i.put("ID", UUID.getUUID());
						continue;
					}
					
					if (tps.contains(fieldName)) {
						te_midMap_i.put(fieldName, UUID.getUUID());
						continue;
					}
					
					//获取从页面传过来的保存表数据的KEY值
					Object valueOfFrom;
					if (i == 0) {
						//扩展字段是key的话，表单KEY用扩展表单名称进行匹配。
						if (!saveObject.extendCode.equals("") && saveObject.extendCode.equals(fieldName)) {
							//字段值构成KEY
							valueOfFrom = formMap.get(code + "@" + formFieldExtend.get(formIndex));
						}else if (!saveObject.extendValue.equals("") && saveObject.extendValue.equals(fieldName)) {
							//字段值构成KEY
							valueOfFrom = formMap.get(code + "@" + formFieldExtend.get(formIndex));
						}else{
							valueOfFrom = formMap.get(code + "@" + fieldName);
						}
					}else {
						// With an extension column, ordinary columns keep reading the unsuffixed
						// key, so every row repeats the same value for them.
						if (!saveObject.extendCode.equals("") && saveObject.extendCode.equals(fieldName)) {
							//字段值构成KEY
							valueOfFrom = formMap.get(code + "@" + formFieldExtend.get(formIndex) + "_" + i);
						}else if (!saveObject.extendValue.equals("") && saveObject.extendValue.equals(fieldName)) {
							valueOfFrom = formMap.get(code + "@" + formFieldExtend.get(formIndex) + "_" + i);
						}else {
							valueOfFrom = formMap.get(code + "@" + fieldName);
							//没有扩展字段时使用带下标的KEY
							if (saveObject.extendCode.equals("")) {
								valueOfFrom = formMap.get(code + "@" + fieldName + "_" + i);
							}
						}
					}
					if(valueOfFrom == null && commmonPropMap.get(fieldName) != null){
						String[] comm = commmonPropMap.get(fieldName).toString().split("#");
						List ts = Arrays.asList(comm);
						if(ts.contains(code)){
							valueOfFrom =formMap.get(fieldName);
							if(valueOfFrom !=null){
								midflag = true;
							}
						}
					}
					//如果收集到值就进行截取字段类型
					if (valueOfFrom != null) {
						// 没有扩展字段名称 
						if (saveObject.extendCode.equals("")) {
							//时间类型
							if(fieldType.equals("DATE")){
								// Dates must match "yyyy-MM-dd HH:mm:ss" ("" stays empty), and a parse failure
								// throws out of this method. Numbers are stored as strings with
								// four decimals: "3.5" becomes "3.5000" and "" becomes "0.0000".
								te_midMap_i.put(fieldName, valueOfFrom.equals("")? "" : format.parse(valueOfFrom.toString()));
							}else if (fieldType.equals("NUMBER")) {
								//数字类型
								te_midMap_i.put(fieldName, new DecimalFormat("0.0000").format(valueOfFrom.equals("")? 0.0 : new Double(valueOfFrom.toString())));
							}else {
								//其他类型
								te_midMap_i.put(fieldName, valueOfFrom.toString());
							}
							//有扩展字段名称是 扩展字段 从表单取值
						}else {
							//扩展字段解析赋值
							if (saveObject.extendCode.equals(fieldName)) {
								//设置值为key的表单名称
								String tem = saveObject.extendCode;
								// The code column stores the form name itself, suffixed for later
								// rows, and other columns take the form value cast to String. With
								// extendProp "T@PROP_CODE#PROP_VALUE" and form name color,
								// T@color=red gives PROP_CODE=color, PROP_VALUE=red, and
								// T@color_1=blue gives PROP_CODE=color_1.
								String temValue = formFieldExtend.get(formIndex).toString();
								if (i > 0) {
									te_midMap_i.put(tem, temValue + "_" + i);
								}else{
									te_midMap_i.put(tem, temValue);
								}
								//扩展字段的值是value  再赋值为从表单取值
							}else {
								te_midMap_i.put(fieldName, (String)valueOfFrom);
							}
						}
					}
				}
				
				//有扩展字段时扩展字段有值才保存
				if (!saveObject.extendCode.equals("") && te_midMap_i.get(saveObject.extendCode) != null) {
					midList.add(te_midMap_i);
					}
					//没有扩展字段要大于1的原因是ID后面在加上一个有效保存字段
				if (saveObject.extendCode.equals("") && te_midMap_i.size() > 1 ) {
					if(midflag && te_midMap_i.size() <= 2){
						continue;
					}
				    midList.add(te_midMap_i);
				}
			}
			//将表单信息保存返回实体中
			saveObject.setTableFieldValue(midList);
		}
		
		return saveObject;
	}

	public DbOpertion getMyDbOpertion() {
		return myDbOpertion;
	}

	public void setMyDbOpertion(DbOpertion myDbOpertion) {
		this.myDbOpertion = myDbOpertion;
	}
	
}
