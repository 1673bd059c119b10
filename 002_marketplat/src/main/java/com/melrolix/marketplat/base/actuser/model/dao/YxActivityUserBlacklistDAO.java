/*
 * Hibernate data access for activity-user blacklist rows, built on DaoSupport's template and
 * session helpers. Most reads and writes go through getHibernateTemplate, while batchSave opens
 * its own session and transaction. deleteByAcId, listSizeByAcId and countSql run native SQL
 * against the yx_activity_user_blacklist table. Listings take their where clause and named values
 * from LimitInfo.getWhereHQL, whose array holds the clause at index 0 and the value map at index
 * 1. listCache and listValidBlackList add activity, approval and date conditions before that
 * clause.
 */
package com.melrolix.marketplat.base.actuser.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.common.util.DateUtil;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.base.dto.TYxActivityUserBlacklistDTO;
import com.melrolix.marketplat.common.util.DateTimeUtil;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxActivityUserBlacklistDAO extends DaoSupport {
	private SinoLogger log = SinoLogger.getLogger();

	public void save(TYxActivityUserBlacklistDTO dto) {
		this.getHibernateTemplate().save(dto);
	}

	/**
	 * Saves inside a transaction it begins itself on a session from getSession, flushing and
	 * clearing after items 0, 100, 200 and so on. On failure it logs and attempts a rollback, then
	 * rethrows a RuntimeException unchanged or wraps any other exception; the session is released
	 * in every case.
	 */
	public void batchSave(List<TYxActivityUserBlacklistDTO> dtos) {
		Session session = getSession();
		long t1 = System.currentTimeMillis();
		try {
			session.beginTransaction();// 开始事物
			for (int i = 0; i < dtos.size(); i++) {
				TYxActivityUserBlacklistDTO dto = dtos.get(i);
				session.save(dto);

				if (i % 100 == 0) {

					session.flush();
					session.clear();
				}
			}

			session.getTransaction().commit();// 提交事物
		} catch (Exception e) {

			log.error("dao exception:", e);
			try {
				session.getTransaction().rollback();
			} catch (Exception e1) {
				log.error("dao exception:", e1);
			}
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e);

		} finally {
			releaseSession(session); // required
		}
		long t2 = System.currentTimeMillis();
		// Integer division reports whole seconds, so a 2500 ms run prints 2.
		System.out.println(" time cast: " + (t2 - t1) / (1000));
	}

	public TYxActivityUserBlacklistDTO get(String id) {
		return (TYxActivityUserBlacklistDTO) this.getHibernateTemplate().get(
				TYxActivityUserBlacklistDTO.class, id);
	}

	public void delete(TYxActivityUserBlacklistDTO dto) {
		this.getHibernateTemplate().delete(dto);
	}

	public void deleteAll(Collection collection) {
		this.getHibernateTemplate().deleteAll(collection);
	}

	/**
	 * Native bulk delete of every row for one activity, with acId bound through a named parameter;
	 * it works on the table directly instead of loading entities first.
	 */
	public void deleteByAcId(final String acId) {
		final StringBuffer sql = new StringBuffer();
		sql.append("delete from yx_activity_user_blacklist where  ac_id=:acId");

		log.info(sql.toString());
		this.getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException {

				SQLQuery query = session.createSQLQuery(sql.toString());
				query.setString("acId", acId);
				query.executeUpdate();

				return null;
			}
		});

	}

	public void update(TYxActivityUserBlacklistDTO dto) {
		this.getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxActivityUserBlacklistDTO dto) {
		this.getHibernateTemplate().saveOrUpdate(dto);
	}

	/**
	 * With rowDisplayed below 1, every match is returned in order and the total is left unset.
	 * Otherwise one page starting at getStartLineNum is fetched, and setTotalNum receives the
	 * unpaged count, built from the same where clause without the ordering.
	 */
	public List list(LimitInfo limit) {
		String hql = "from TYxActivityUserBlacklistDTO Z";
		Object[] param = limit.getWhereHQL("Z");

		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " "
					+ limit.getOrder("Z"), (Map) param[1]);
		} else {
			List list = listWithLimit(hql + " where 1=1 " + param[0] + " "
					+ limit.getOrder("Z"), (Map) param[1], limit
					.getStartLineNum(), limit.getRowDisplayed());
			String totalHQl = "from TYxActivityUserBlacklistDTO Z";
			limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0],
					(Map) param[1]));

			return list;
		}
	}

	/**
	 * Joins blacklist rows to their activity and its approval info. It keeps activities in acD's
	 * state that start on or before acD's beginTime and end on or after its endTime, comparing
	 * dates at day level. The state is inlined with its quotes doubled.
	 */
	public List listCache(LimitInfo limit, TYxActivityDTO acD) {
		String hql = "select Z from TYxActivityUserBlacklistDTO Z,TYxActivityDTO ac ,"
				+ "TYxActivityApproveinfoDTO aa where Z.acId=ac.id and ac.id=aa.acId";
		if (acD != null) {

			if (acD.getState() != null && !acD.getState().trim().equals("")) {
				hql += " and ac.state='" + acD.getState().trim().replace("'", "''") + "'";
			}

			if (acD.getBeginTime() != null)
				hql += " and ac.beginTime <=to_date('"
						+ DateUtil.format(acD.getBeginTime(),
								DateUtil.yyyyMMddSpt) + "','yyyy-MM-dd')";

			if (acD.getEndTime() != null)
				hql += " and ac.endTime >=to_date('"
						+ DateUtil.format(acD.getEndTime(),
								DateUtil.yyyyMMddSpt) + "','yyyy-MM-dd')";
		}
		Object[] param = limit.getWhereHQL("Z");
		return listWithNamePrams(hql + param[0] + limit.getOrder("Z"),
				(Map) param[1]);
	}

	public int listSize(LimitInfo limit) {
		Object[] param = limit.getWhereHQL("Z");
		return countHql("from TYxActivityUserBlacklistDTO Z where 1=1 "
				+ param[0], (Map) param[1]);
	}

	/**
	 * Applies count(str_extend_1) to the distinct (user_id, str_extend_1) pairs of one activity,
	 * so pairs with a null str_extend_1 are skipped: user u1 with values a and b plus user u2 with
	 * null gives 2.
	 */
	public int listSizeByAcId(String acId) {
		String sql = " select count(str_extend_1) as cnd from  "
				+ " ( select  distinct user_id,str_extend_1  from yx_activity_user_blacklist  where ac_id ='"
				+ (acId == null ? null : acId.replace("'", "''")) + "'  )";
		int ret = countSql(sql);
		return ret;
	}

	/**
	 * Expects the native query to return one value mapped as BigDecimal, which is narrowed to long
	 * and then to int.
	 */
	public int countSql(final String sql) {
		Long l = (Long) this.getHibernateTemplate().execute(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {

						SQLQuery query = session.createSQLQuery(sql);
						BigDecimal b = (BigDecimal) query.uniqueResult();
						Long count = b.longValue();
						return count;
					}

				});
		return l.intValue();
	}

	public int listSize(String sqlParam, Map paramValue) {
		return countHql("from TYxActivityUserBlacklistDTO Z where 1=1 "
				+ sqlParam, paramValue);
	}

	/**
	 * ids is placed inside IN (...) verbatim, so it must already be a quoted, comma-separated list
	 * such as the one the service's listByIds builds.
	 */
	public List listByIds(String ids) {
		return this.getHibernateTemplate().find(
				"from TYxActivityUserBlacklistDTO Z where Z.id in (" + ids
						+ ")");
	}

	/**
	 * Selects entries marked isInCommon='y' whose beginTime-to-endTime window contains the current
	 * time. That time is formatted by DateTimeUtil and parsed with the 'yyyy-mm-dd hh24:mi:ss'
	 * mask, so the two formats have to agree.
	 */
	public List listValidBlackList(LimitInfo limit) {
		String hql = "select Z from TYxActivityUserBlacklistDTO Z where Z.isInCommon='y' ";
		hql += " and to_date('" + DateTimeUtil.getFtOsStrDateTime()
				+ "','yyyy-mm-dd hh24:mi:ss')";
		hql += " between Z.beginTime and Z.endTime ";
		Object[] param = limit.getWhereHQL("Z");
		return listWithNamePrams(hql + param[0] + limit.getOrder("Z"),
				(Map) param[1]);
	}

}
