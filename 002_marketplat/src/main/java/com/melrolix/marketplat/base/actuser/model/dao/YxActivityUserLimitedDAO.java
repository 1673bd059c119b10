/*
 * Hibernate data access for activity-user limited rows. Single-row save, get, update, delete and
 * saveOrUpdate use the HibernateTemplate from DaoSupport. Listings apply the where clause and
 * named values that LimitInfo.getWhereHQL returns, and batchSave manages its own session and
 * transaction.
 */
package com.melrolix.marketplat.base.actuser.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.dto.TYxActivityUserLimitedDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;

public class YxActivityUserLimitedDAO extends DaoSupport {
	private SinoLogger log = SinoLogger.getLogger();
	public void save(TYxActivityUserLimitedDTO dto) {
		this.getHibernateTemplate().save(dto);
	}
	
	public TYxActivityUserLimitedDTO get(String id) {
		return (TYxActivityUserLimitedDTO) this.getHibernateTemplate().get(
				TYxActivityUserLimitedDTO.class, id);
	}

	public void delete(TYxActivityUserLimitedDTO dto) {
		this.getHibernateTemplate().delete(dto);
	}

	public void deleteAll(Collection collection) {
		this.getHibernateTemplate().deleteAll(collection);
	}

	public void update(TYxActivityUserLimitedDTO dto) {
		this.getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxActivityUserLimitedDTO dto) {
		this.getHibernateTemplate().saveOrUpdate(dto);
	}

	/**
	 * A rowDisplayed below 1 means no paging: all matches come back and no total is set. Otherwise
	 * only the requested page is loaded, and limit receives the full match count, counted without
	 * the order clause.
	 */
	public List list(LimitInfo limit) {
		String hql = "from TYxActivityUserLimitedDTO Z";
		Object[] param = limit.getWhereHQL("Z");

		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " "
					+ limit.getOrder("Z"), (Map) param[1]);
		} else {
			List list = listWithLimit(hql + " where 1=1 " + param[0] + " "
					+ limit.getOrder("Z"), (Map) param[1], limit
					.getStartLineNum(), limit.getRowDisplayed());
			String totalHQl = "from TYxActivityUserLimitedDTO Z";
			limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0],
					(Map) param[1]));

			return list;
		}
	}

	/**
	 * Counts with the same filter that list applies, so a caller can size a result without loading
	 * it.
	 */
	public int listSize(LimitInfo limit) {
		Object[] param = limit.getWhereHQL("Z");
		return countHql("from TYxActivityUserLimitedDTO Z where 1=1 "
				+ param[0], (Map) param[1]);
	}

	/**
	 * The ids string is inserted verbatim, so it must already be quoted and comma-separated, for
	 * example 'a','b'.
	 */
	public List listByIds(String ids) {
		return this.getHibernateTemplate().find(
				"from TYxActivityUserLimitedDTO Z where Z.id in (" + ids + ")");
	}
	
	/**
	 * Uses its own session and transaction. It flushes and clears whenever i % 100 == 0, which is
	 * after items 0, 100, 200 and so on. Errors are logged, rolled back and rethrown to
	 * the caller.
	 */
	public void batchSave(List<TYxActivityUserLimitedDTO> dtos) {
		// The session comes from getSession rather than from the template, which is why the
		// releaseSession call in finally has to stay.
		Session session = getSession();
		long t1 = System.currentTimeMillis();
		try {
			session.beginTransaction();// 开始事物
			for (int i = 0; i < dtos.size(); i++) {
				TYxActivityUserLimitedDTO dto = dtos.get(i);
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
			// Runtime exceptions are wrapped too, so callers always get a new RuntimeException
			// whose cause is the original error.
			throw new RuntimeException(e);
		} finally {
			releaseSession(session); // required
		}
		long t2 = System.currentTimeMillis();
		// Whole seconds by integer division, so a 999 ms batch logs 0.
		log.info(" time cast: " + (t2 - t1) / (1000));
	}

}
