/*
 * Stores, loads, updates and deletes template and sub-template entities through the Hibernate
 * template, and lists them page by page using the filter and order held in a LimitInfo. listByIds
 * first turns a comma-separated id string into a list and then runs one IN query. The three usage
 * checks build native SQL with quotes doubled in the id. They run it through executeSQL, which
 * returns rows as column-name maps, or through countSql, which reads a single numeric result.
 */
package com.melrolix.marketplat.base.extbase.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcSubTemplatesDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcTemplatesDTO;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxAcTemplatesDAO extends DaoSupport  {	

	
	public void save(TYxAcTemplatesDTO dto) {
		getHibernateTemplate().save(dto);
	}
	
	public void subSave(TYxAcSubTemplatesDTO dto) {
		getHibernateTemplate().save(dto);
	}
	
	public TYxAcTemplatesDTO get(String id) {
		return (TYxAcTemplatesDTO)getHibernateTemplate().get(TYxAcTemplatesDTO.class,id);
	}
	
	public TYxAcSubTemplatesDTO getSub(String id) {
		return (TYxAcSubTemplatesDTO)getHibernateTemplate().get(TYxAcSubTemplatesDTO.class,id);
	}
	
	public void delete(TYxAcTemplatesDTO dto) {
		getHibernateTemplate().delete(dto);
	}
	
	public void deleteAll(Collection collection){
		getHibernateTemplate().deleteAll(collection);
	}	
	
	public void deleteSubAll(Collection collection){
		getHibernateTemplate().deleteAll(collection);
	}
	
	public void update(TYxAcTemplatesDTO dto) {
		getHibernateTemplate().update(dto);
	}
	
	public void subUpdate(TYxAcSubTemplatesDTO dto) {
		getHibernateTemplate().update(dto);
	}	
	
	public void saveOrUpdate(TYxAcTemplatesDTO dto) {
		getHibernateTemplate().saveOrUpdate(dto);
	}	
	
	/**
	 * The where fragment and its named parameters come from getWhereHQL as a two-element array. A
	 * rowDisplayed below 1 returns every matching row and leaves totalNum untouched. Otherwise one
	 * page is fetched and the matching total is written back into limit.
	 */
	public List list(LimitInfo limit) {
		String hql = "from TYxAcTemplatesDTO Z";
		Object [] param = limit.getWhereHQL("Z");
		if(limit.getRowDisplayed()<1){
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"),(Map)param[1]);
		}
		List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"),
				(Map)param[1],limit.getStartLineNum(),limit.getRowDisplayed());
		String totalHQl = "from TYxAcTemplatesDTO Z";		
		limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0],(Map)param[1]));
		return list;
	}
	
	/**
	 * Same paging rules as list, applied to sub-templates, with the total count also stored in
	 * limit.
	 */
	public List sublist(LimitInfo limit) {
		String hql = "from TYxAcSubTemplatesDTO Z";
		Object [] param = limit.getWhereHQL("Z");
		if(limit.getRowDisplayed()<1){
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"),(Map)param[1]);
		}
		List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"),
				(Map)param[1],limit.getStartLineNum(),limit.getRowDisplayed());
		String totalHQl = "from TYxAcSubTemplatesDTO Z";		
		limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0],(Map)param[1]));
		return list;
	}	

	public List listByIds(String ids) {
		List<String> idList = splitIds(ids);
		// An empty id list returns at once, so no query with an empty IN list is run.
		if (idList.isEmpty()) {
			return new ArrayList();
		}
		return getHibernateTemplate().findByNamedParam("from TYxAcTemplatesDTO Z where Z.id in (:ids)", "ids", idList);
	}

	/**
	 * Example: " 'a''b' , x ,," splits into " 'a''b' " and " x ". Java's split drops the trailing
	 * empty parts. The first part is trimmed, stripped of its outer quotes and has '' folded to ',
	 * giving a'b. The second gives x. A null input or blank parts add nothing.
	 */
	private static List<String> splitIds(String ids) {
		List<String> result = new ArrayList<String>();
		if (ids == null) {
			return result;
		}
		for (String part : ids.split(",")) {
			String id = part.trim();
			if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1).replace("''", "'");
			}
			if (id.length() > 0) {
				result.add(id);
			}
		}
		return result;
	}

	// 校验模板ID在数据库中是否存在
	public boolean isExistTemplates(String id){
		boolean isEixst = true;
		// String.valueOf turns a null id into the text null, so the query compares against that
		// text instead of throwing.
		String countsql = "select count(1) as cnt from YX_AC_TEMPLATES where id='"+String.valueOf(id).replace("'", "''")+"'";
		int cnt = this.countSql(countsql);
		if(cnt==0){
			isEixst = false;
		}
		return isEixst;
	}
	
	// 检验模板ID在数据库中是否有使用，已使用时返回false
	public boolean isExistTemplatesApply(String id,String templateType){
		boolean  isEixst = true;
		String sql = "select *  from YX_ACTIVITY where 1=1";
		// Only the exact value aclist checks ac_module_id; any other type, null included, checks
		// pt_module_id.
		if("aclist".equals(templateType)){
			sql += " and ac_module_id ='"+String.valueOf(id).replace("'", "''")+"'";
		}else{
			sql += " and pt_module_id ='"+String.valueOf(id).replace("'", "''")+"'";
		}
		// A fresh LimitInfo decides the paging here, because executeSQL only limits rows when
		// rowDisplayed exceeds 1.
		List list = executeSQL(sql, new LimitInfo());
		if(list.size()>0){
			isEixst = false;
		}
		return isEixst;
	}
	
	// 检验子模板ID在数据库中是否有使用，已使用时返回false
	public boolean isExistSubTemplatesApply(String id){
		boolean  isEixst = true;
		String sql = "select *  from YX_AC_PRODUCT_LINE_STYLE where 1=1";
		sql += " and line_template ='"+String.valueOf(id).replace("'", "''")+"'";
		List list = executeSQL(sql, new LimitInfo());
		if(list.size()>0){
			isEixst = false;
		}
		return isEixst;
	}
	

	public List executeSQL(final String sql, final LimitInfo limit) {
		List list = (List)getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session s) throws HibernateException,
					SQLException {
				SQLQuery query=s.createSQLQuery(sql);
				
				

				// A rowDisplayed of exactly 1 is not paged, so every row comes back. list and
				// sublist instead page whenever the value is 1 or more.
				if(limit.getRowDisplayed()>1){
					query.setFirstResult(limit.getStartLineNum());   
					query.setMaxResults(limit.getRowDisplayed());   
				}
				// Each row becomes a Map keyed by column alias, not an entity.
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);			
				return query.list();
			}
		});
		return list;
	}

		/**
		 * The SQL must yield exactly one value that comes back as BigDecimal. It is boxed as Long
		 * and narrowed to int on return.
		 */
		public int countSql(final String sql) {
			Long l = (Long)getHibernateTemplate().execute(new HibernateCallback(){
				public Object doInHibernate(Session session) throws HibernateException, SQLException {
					Query query = session.createSQLQuery(sql);
					BigDecimal bd = (BigDecimal)query.uniqueResult();
					long count = bd.longValue();
					return count;
				}
			});
			
			return l.intValue();
		}	


}
