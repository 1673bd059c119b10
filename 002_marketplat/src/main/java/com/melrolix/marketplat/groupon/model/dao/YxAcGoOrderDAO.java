/*
 * Reads and writes group-order records kept in two tables, YX_AC_GO_ORDER and YX_AC_ORDER, which
 * share the same id. Single-record save, get, update and delete go through the HibernateTemplate.
 * The bulk deletes and the filtered listing use native SQL instead. The list method builds a row
 * query and a count query with the same filters, runs the count through executeQuerySQL to set the
 * limit's total, then pages the rows through executeSQL. splitIds turns comma separated id strings
 * into bound parameter lists for the bulk deletes and listByIds.
 */
package com.melrolix.marketplat.groupon.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxAcGoOrderDTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxAcGoOrderDAO extends DaoSupport {

	private static SinoLogger log = SinoLogger.getLogger();
	
	public void save(TYxAcGoOrderDTO dto) {
		getHibernateTemplate().save(dto);
	}

	public TYxAcGoOrderDTO get(String id) {
		return (TYxAcGoOrderDTO)getHibernateTemplate().get(TYxAcGoOrderDTO.class, id);
	}

	public void delete(TYxAcGoOrderDTO dto) {
		getHibernateTemplate().delete(dto);
	}
    
	/**
	 * Removes rows from YX_AC_ORDER for a comma separated id list. Any failure is logged and
	 * rethrown to the caller.
	 */
	public void deleteAll(String ids) {
		// The session comes from getSession rather than the template, so it must be released in
		// the finally block even when the delete throws.
		Session session = getSession();
		try{
			String sql = "delete from YX_AC_ORDER  where id in (:ids)";
			Query q=session.createSQLQuery(sql);
			// Each id is bound as its own parameter, so "'a','b'" becomes the list [a, b]. A null
			// ids string throws inside the try and is rethrown wrapped in a RuntimeException.
			q.setParameterList("ids", splitIds(ids));
			q.executeUpdate();
		}catch(Exception e){
			log.error("dao exception:", e);
			throw new RuntimeException(e);
		}finally {
			releaseSession(session);
		}
	}
	
	/**
	 * Same steps as deleteAll, but removes from YX_AC_GO_ORDER only, leaving any YX_AC_ORDER row
	 * with the same id in place.
	 */
	public void deleteAll1(String ids) {
		Session session = getSession();
		try{
			String sql = "delete from YX_AC_GO_ORDER  where id in (:ids)";
			Query q=session.createSQLQuery(sql);
			q.setParameterList("ids", splitIds(ids));
			q.executeUpdate();
		}catch(Exception e){
			log.error("dao exception:", e);
			throw new RuntimeException(e);
		}finally {
			releaseSession(session);
		}
	}
	
	public void update(TYxAcGoOrderDTO dto) {
		getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxAcGoOrderDTO dto) {
		getHibernateTemplate().saveOrUpdate(dto);
	}

	/**
	 * Returns true only for null or the empty string. Any other object, including a Map or a
	 * number, counts as present.
	 */
	public boolean StringVerify(Object str) {
		return ("".equals(str) || str == null) ? true : false;
	}
	
	// doubles single quotes so a value cannot end the SQL string literal
	private static String escape(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	
	// splits a comma separated id list, with or without quoted items, into single ids
	private static List splitIds(String ids) {
		List result = new ArrayList();
		String[] parts = ids.split(",");
		for (int i = 0; i < parts.length; i++) {
			String id = parts[i].trim();
			// A quoted item is unwrapped and its doubled quotes restored, so 'it''s' becomes it's.
			// A lone quote has length 1 and is kept as it is.
			if (id.length() > 1 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1).replace("''", "'");
			}
			// Blank items, such as those from ",," or a trailing comma, are dropped.
			if (id.length() > 0) {
				result.add(id);
			}
		}
		return result;
	}
	
	public List list(Map map,LimitInfo limit) {
		String sql = "select z.id as id,z.USER_ID as userid,z.order_id as orderId,a.deposit_amount as depositAmount," +
				"to_char(a.deposit_paytime, 'yyyy-mm-dd hh24:mi:ss') as deposit_paytime,z.state as state," +
				"a.REFUND_SATE as refundsate,z.PAY_STATE as paystate" +
				" from YX_AC_GO_ORDER a, YX_AC_ORDER Z where a.id=Z.id ";
		// The count query repeats the join and filters but selects only ids. The total is the size
		// of that whole result, so every matching id is fetched.
		String countsql = "select z.id as id from YX_AC_GO_ORDER a, YX_AC_ORDER Z where a.id=Z.id ";
		// A non-null map never equals "", so this test only skips the filters when the map is
		// null. Each filter value goes through escape before being placed inside quotes.
		if(!StringVerify(map)) {
			if(!StringVerify(map.get("orderId"))) {
				sql = sql+ " and z.ORDER_ID='"+escape(map.get("orderId"))+"'" ;
				countsql = countsql+ " and z.ORDER_ID='"+escape(map.get("orderId"))+"'" ;
			}
			if(!StringVerify(map.get("userId"))) {
				sql = sql+ " and z.USER_ID='"+escape(map.get("userId"))+"'" ;
				countsql = countsql + " and z.USER_ID='"+escape(map.get("userId"))+"'" ;
			}
			if(!StringVerify(map.get("state"))) {
				sql = sql+ " and z.STATE='"+escape(map.get("state"))+"'" ;
				countsql = countsql+ " and z.STATE='"+escape(map.get("state"))+"'" ;
			}
			if(!StringVerify(map.get("payState"))) {
				sql = sql+ " and z.PAY_STATE='"+escape(map.get("payState"))+"'" ;
				countsql = countsql + " and z.PAY_STATE='"+escape(map.get("payState"))+"'" ;
			}
			if(!StringVerify(map.get("refundSate"))) {
				sql = sql+ " and a.REFUND_SATE='"+escape(map.get("refundSate"))+"'" ;
				countsql = countsql+" and a.REFUND_SATE='"+escape(map.get("refundSate"))+"'" ;
			}
		}
		
		String hql = "from TYxAcGoOrderDTO Z";
		limit.getWhereHQL("Z");
		// The count runs before the page query so the limit already holds the total when the page
		// is read.
		limit.setTotalNum(this.executeQuerySQL(countsql).size());
		List list = this.executeSQL(sql,limit);
		
		return list;
	}
	
	public List executeSQL(final String sql,final LimitInfo limit) {
		List list = (List)getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException ,SQLException {
				SQLQuery query = s.createSQLQuery(sql);
				if(limit.getRowDisplayed()>1){
					query.setFirstResult(limit.getStartLineNum());
					query.setMaxResults(limit.getRowDisplayed());
				}
				// Each row comes back as a Map keyed by the column aliases, such as orderId or
				// depositAmount.
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
				
			}
		});
		return list;
	}
	
	public List executeQuerySQL(final String sql) {
		List list = (List)getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session s) throws HibernateException ,SQLException {
				SQLQuery query = s.createSQLQuery(sql);
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
			}
		});
		return list;
	}
	
	public List listByIds(String ids) {
		return getHibernateTemplate().findByNamedParam("from TYxAcGoOrderDTO Z where Z.id in (:ids)", "ids", splitIds(ids));
	}
	
	/**
	 * Counts the rows where this user has an order in the waiting or valid state for a product of
	 * the given activity. The userId is bound to the first placeholder and acId to the second, and
	 * every row is fetched just to take the list size.
	 */
	public long getUserBuyNum(final String acId,final String userId)throws Exception{
		final String sql = "select * from yx_ac_order o,yx_ac_go_order g,yx_go_activity_product p where  g.id = o.id and g.ac_sk_product_id=p.id and (o.STATE='waiting' or o.STATE='valid') and o.USER_ID=? and p.ac_id=?";
		List list = (List)getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException ,SQLException {
				SQLQuery query = session.createSQLQuery(sql);
				query.setString(0, userId);
				query.setString(1, acId);
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				return query.list();
				
			}
		});
		return list.size();
	}
	
}
