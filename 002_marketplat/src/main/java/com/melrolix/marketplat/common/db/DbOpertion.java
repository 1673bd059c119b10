/*
 * Reads column metadata and writes a whole save request in one Hibernate transaction.
 * DbOpertionService uses the column-to-type map from getActivityProductMetaDat to decide which
 * form values to collect. It then passes saveActivity a map from table name to CommonSaveObject,
 * which becomes one parameterised insert per row. Linked columns are filled from rows held in that
 * same map, not from stored data, so every referenced table must be a key of it.
 */
package com.melrolix.marketplat.common.db;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.framework.log.SinoLogger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

public class DbOpertion extends DaoSupport{
	
	private static final SinoLogger log = SinoLogger.getLogger();
	
	/**
	 * Maps column name to JDBC type name across every schema; the table name is passed as a
	 * pattern, so '_' and '%' in it match any character. On an error the map holds whatever was
	 * read before it, possibly nothing.
	 */
	public Map getActivityProductMetaDat(String tableName) {
		Session session = getSession();

		Connection con = null;
		DatabaseMetaData ds = null;
		ResultSet rs = null;

		Map ProperMap = new HashMap();
		try {
			con = session.connection();
			ds = con.getMetaData();
			rs = ds.getColumns(null, "%", tableName, "%");
			while (rs != null && rs.next()) {
				String colName = rs.getString("COLUMN_NAME");
				String colType = rs.getString("TYPE_NAME");
				ProperMap.put(colName, colType);
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("getActivityProductMetaDat ", e);
		}finally{
			try {
				if (rs != null) {
					rs.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			this.releaseSession(session);
		}
		return ProperMap;
	}
	
	/**
	 * Keys serve as SQL table names and as the names links look up; any exception rolls back every
	 * insert made so far and is rethrown wrapped in a RuntimeException.
	 */
	public void saveActivity(Map map){
		SessionFactory sessionFactory = getSessionFactory();
		Session session = sessionFactory.openSession();
		Transaction tx = session.beginTransaction();
		try{
			Set set = map.entrySet();
			Iterator it = set.iterator();
			while(it.hasNext()){
				Map.Entry entry = (Map.Entry) it.next();
				//当前保存表名称
				String tableName = (String)entry.getKey();
				//当前保存表内容
				CommonSaveObject object = (CommonSaveObject)entry.getValue();
				
				List tableFieldValue = object.getTableFieldValue();
				
				int fieldCount = 0;
				//循环保存数据
				for (int x = 0; x < tableFieldValue.size(); x++) {
					StringBuffer sql = new StringBuffer();
					sql.append("insert into ").append(entry.getKey()).append(" ( ");
					Map tempsMap = (Map)tableFieldValue.get(x);
					//表字段数量
					if (x == 0) {
						fieldCount = tempsMap.size();
					}
					if (tempsMap.size() != fieldCount) {
						throw new IllegalStateException(tableName + " 第" + (x + 1) + "行字段数与第1行不同");
					}
					//循环保存表字段
					Set sets = ((Map) tableFieldValue.get(x)).entrySet();
					Iterator its = sets.iterator();
					int count = 1;
					List temps = new ArrayList();
					// Column names and values come from one pass over the same entry set, so the
					// n-th column lines up with the n-th '?'; a row {ID=a, NAME=x} gives "insert
					// into T ( ID,NAME) values(?,?)" with columns in the map's own order.
					while(its.hasNext()){
						Map.Entry entrytemp = (java.util.Map.Entry) its.next();
						//当前保存字段名称
						String fieldstemp = (String)entrytemp.getKey();
						if (count == ((Map) tableFieldValue.get(x)).size()) {
							sql.append(fieldstemp).append(")");
						}else {
							sql.append(fieldstemp).append(",");
						}
						//当前字段保存内容
						Object fieldsvaluetemp = entrytemp.getValue();
						//取出当前表外键关系
						List foriegnKey = object.getKeyObjectList();
						// A link applies only when it names this table and this column, and it
						// replaces the placeholder UUID that DbOpertionService put there.
						for (int i = 0; i < foriegnKey.size(); i++) {
							ForeignKeyObject objects = (ForeignKeyObject)foriegnKey.get(i);
							//外键字段
							String currentTableFieldName = objects.getCurrentTableFieldName();
							//外键表名称
							String foreignKeyTableName = objects.getForeignKeyTableName();
							//外键关联字段
							String foreignKey = objects.getForeignKeyTableFieldName();
							//外键所在表
							String table = objects.getTableName();
							if(table.equals(tableName) && currentTableFieldName.equals(fieldstemp)){
								//获取外键表
								CommonSaveObject foreignObject = (CommonSaveObject)map.get(foreignKeyTableName);
								//取出外键表内容
								List foreignTableFieldValue = foreignObject.getTableFieldValue();
								if (foreignTableFieldValue != null && foreignTableFieldValue.size() != 0) {
									//扩展字段求出本表外键
									if (!object.extendCode.equals("")) {
										for (int ii = 0; ii < foreignTableFieldValue.size(); ii++) {
											Map foreignMap = (Map)foreignTableFieldValue.get(ii);
											if (foreignKeyTableName.equals("YX_AC_EXTPROP_FILE")) {
												String SAVE_PATH = (String)foreignMap.get("SAVE_PATH");
												if (SAVE_PATH != null && SAVE_PATH.equals(tempsMap.get("PROP_VALUE"))) {
													//本表保存为下标对应下标关系
													fieldsvaluetemp = foreignMap.get(foreignKey);
													break;
												}else{
													fieldsvaluetemp = "";
												}
											}else if (foreignKeyTableName.equals("YX_AC_EXTPROP_CLOB")
													&& ((String)tempsMap.get("COND_CODE")).equals("CLOB_VALUE")){
												fieldsvaluetemp = foreignMap.get(foreignKey);
											}else {
												if(fieldstemp.equals("DATA_ID")){
													fieldsvaluetemp = foreignMap.get(foreignKey);
												}else {
													fieldsvaluetemp = "";
												}
											}
										}
									}else {
										//暂时将本表所外键保存为第一条数据
										Map foreignMap = (Map)foreignTableFieldValue.get(0);
										// Without an extension column every row links to the first
										// row of the referenced table.
										fieldsvaluetemp = foreignMap.get(foreignKey);
									}
								}else {
									//没有值添加空
									fieldsvaluetemp = "";
								}
							}
						}
						count++;
						temps.add(fieldsvaluetemp);
					}
					sql.append(" values(");
					for (int i = 0; i < temps.size(); i++) {
						if (i == temps.size() - 1) {
							sql.append("?)");
						}else{
							sql.append("?,");
						}
						
					}
					System.out.println("执行SQL:"+sql.toString());
					Query q = session.createSQLQuery(sql.toString());
					for (int i = 0; i < temps.size(); i++) {
						q.setParameter(i, temps.get(i));
					}
					q.executeUpdate();
				}
			}
			tx.commit();
		}catch(Exception e){
			log.error("执行操作失败", e);
			e.printStackTrace();
			tx.rollback();
			throw new RuntimeException(e);
		}finally{
			releaseSession(session);
		}
	}

}
