/*
 * Native-SQL access to the yx_ac_template table, which links an activity to a platform, run
 * through Hibernate callbacks or a raw session. getAcTemplateList joins the template to the
 * activity, platform and activity-type tables and appends optional filters to both a data query
 * and a matching count query. Both queries go through the shared executeSQL and countSql helpers,
 * which bind every parameter as a String via bindParams. The remaining methods insert, look up,
 * test for and delete template rows by temp id or by platform/activity pair.
 */
package com.melrolix.marketplat.base.base.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.common.util.UUID;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.base.model.dto.YxAcTemplateDTO;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxAcTemplateDAO extends DaoSupport {

	/**
	 * Used only to log the exception caught in getYxAcTemplate.
	 */
	private static final SinoLogger log = SinoLogger.getLogger();

	/**
	 * 查询活动模板表
	 * 
	 * @param limit
	 * @return list
	 */
	public List getAcTemplateList(LimitInfo limit, HashMap conditm) {
		// This empty list is returned, and the LimitInfo total is left untouched, when conditm is
		// null.
		List list = new ArrayList();

		String sql = "select to_char(deploy_time,'yyyy-mm-dd HH24:mi:ss') as deploy_time,t2.ac_code, tempid,tempname,actype,acid,platid ,t2.ac_name,t3.name as platname ,t4.ac_type_name  from yx_ac_template t1,yx_activity t2,yx_platform t3,yx_activity_type t4   where t1.acid=t2.id and t1.platid=t3.id "
				+ "and t1.actype=t4.ac_type_code ";

		String countsql = "select count(1) as cnt  from yx_ac_template t1,yx_activity t2,yx_platform t3,yx_activity_type t4   where t1.acid=t2.id and t1.platid=t3.id "
				+ "and t1.actype=t4.ac_type_code ";

		// StringVerify is true only for null or "", so any map passes here, including an empty
		// one, which runs the query unfiltered.
		if (!this.StringVerify(conditm)) {
			Map params = new HashMap();
			// The map keys are acType and platId, but they bind to :actype and :platid;
			// String.valueOf is needed because bindParams casts every value to String.
			if (!StringVerify(conditm.get("acType"))) {
				sql += " and actype=:actype";
				countsql += " and actype=:actype";
				params.put("actype", String.valueOf(conditm.get("acType")));
			}
			if (!StringVerify(conditm.get("platId"))) {
				sql += " and platid=:platid";
				countsql += " and platid=:platid";
				params.put("platid", String.valueOf(conditm.get("platId")));
			}
			// The ordering goes only on the data query, because the count query does not need it.
			sql += " order by deploy_time desc";
			// The total is set before the page is fetched, and it uses the same filters and params
			// as the data query.
			limit.setTotalNum(countSql(countsql, params));

			list = executeSQL(sql, params, limit);
		}
		return list;
	}

	/**
	 * 判断模板数据是否存在
	 * 
	 * @param platId
	 *            平台id
	 * @param acId
	 *            活动id
	 * @return boolean
	 */
	public boolean isExistTemplate(String platId, String acId) {
		String countsql = "select count(1) as cnt from yx_ac_template where platid=:platid and acid=:acid ";
		Map params = new HashMap();
		params.put("platid", platId);
		params.put("acid", acId);
		// Any count of 1 or more counts as existing, so duplicate rows for the pair also return
		// true.
		int cnt = this.countSql(countsql, params);
		if (cnt == 0) {
			return false;
		} else {
			return true;
		}
	}

	public void addYxAcTemplate(final YxAcTemplateDTO dto) {

		// deploy_time comes from the database clock (sysdate), not from the DTO.
		final String sql = "insert into YX_AC_TEMPLATE ( tempid,actype,acid,platid,deploy_time ) values ( :tempid,:actype,:acid,:platid ,sysdate) ";

		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {

				SQLQuery query = session.createSQLQuery(sql);

				// A fresh key is generated for every insert, so any tempId already on the dto is
				// ignored and the new key is not written back to it.
				String tempid = UUID.getUUID();
				query.setString("tempid", tempid);
				query.setString("actype", dto.getAcType());
				query.setString("acid", dto.getAcId());
				query.setString("platid", dto.getPlatId());

				query.executeUpdate();

				return null;
			}
		});

	}
	
	
	public YxAcTemplateDTO getYxAcTemplate(String tempId) {
		// This method opens its own session instead of using a callback, so the finally block must
		// release it on every path.
		Session session = getSession();

		try {
			YxAcTemplateDTO dto = new YxAcTemplateDTO();

			String sql = "select * from yx_ac_template where  tempid=:tempid";

			Query q = session.createSQLQuery(sql);
			q.setString("tempid", tempId);
			// Each row comes back as a map keyed by column name; the keys read below are upper
			// case, as the database reports unquoted names.
			q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

			List list = q.list();
			// Only the first row is used. With no match, the DTO is returned with all fields null
			// rather than as null.
			if (list.size() > 0) {
				HashMap map = (HashMap) list.get(0);
				dto.setAcId((String) map.get("ACID"));
				dto.setAcType((String) map.get("ACTYPE"));
				dto.setPlatId((String) map.get("PLATID"));
				dto.setTempId((String)map.get("TEMPID"));
			}
			return dto;
		} catch (Exception e) {
			log.error("dao exception:", e);
			// null is returned only when the query throws; the error is logged first.
			return null;
		} finally {
			releaseSession(session);
		}
	}

	public void deleteYxAcTemplate(final String platId, final String acId) {

		// Removes every template row for the platform/activity pair, which may be zero or several
		// rows.
		final String sql = "delete from YX_AC_TEMPLATE where platid=:platid and acid=:acid";
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {

				SQLQuery query = session.createSQLQuery(sql);
				query.setString("platid", platId);
				query.setString("acid", acId);

				query.executeUpdate();

				return null;
			}
		});
	}
	
	public void deleteYxAcTemplate(final String tempId) {

		final String sql = "delete from YX_AC_TEMPLATE where tempId=:tempid ";
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {

				SQLQuery query = session.createSQLQuery(sql);
				query.setString("tempid", tempId);

				query.executeUpdate();

				return null;
			}
		});
	}

	public boolean StringVerify(Object str) {

		// Returns true for null or the empty string and false for everything else; a
		// whitespace-only string therefore counts as filled.
		if ("".equals(str) || null == str) {

			return true;
		}
		return false;
	}

	public List executeSQL(final String sql, final LimitInfo limit) {
		// Passes an empty parameter map, so sql must contain no named parameters.
		return executeSQL(sql, new HashMap(), limit);
	}

	private List executeSQL(final String sql, final Map params, final LimitInfo limit) {
		List list = (List) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				SQLQuery query = session.createSQLQuery(sql);
				bindParams(query, params);
				// Paging applies only for a positive page size; otherwise all rows are returned.
				if (limit.getRowDisplayed() > 0) {
					query.setFirstResult(limit.getStartLineNum());
					query.setMaxResults(limit.getRowDisplayed());
				}
				// Rows are returned as column-to-value maps, not as entities.
				query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				List retList = query.list();
				return retList;
			}
		});
		return list;

	}

	public int countSql(final String sql) {
		return countSql(sql, new HashMap());
	}

	/**
	 * Runs a query that must yield exactly one numeric value and narrows it to int.
	 */
	private int countSql(final String sql, final Map params) {
		Long l = (Long) getHibernateTemplate().execute(new HibernateCallback() {

			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = session.createSQLQuery(sql);
				bindParams(query, params);
				// count(1) is a NUMBER (BigDecimal) in Oracle, a Long in H2, the database here: read as a Number
				Long count = ((Number) query.uniqueResult()).longValue();
				return count;
			}
		});
		return l.intValue();
	}

	private static void bindParams(Query query, Map params) {
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// Every value is bound as a String, so a non-String value in params fails on this
			// cast.
			query.setString((String) entry.getKey(), (String) entry.getValue());
		}
	}

}
