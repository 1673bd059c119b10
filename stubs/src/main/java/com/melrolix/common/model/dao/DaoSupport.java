/* Stand-in for the maker's framework class com.melrolix.common.model.dao.DaoSupport (not available). */
package com.melrolix.common.model.dao;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Base class of the DAOs: HQL lists with named parameters, paged lists and counts.
 */
public class DaoSupport extends HibernateDaoSupport {

	/** All rows of the HQL, its named parameters bound from the map (which may be null). */
	public List listWithNamePrams(String hql, Map namedParams) {
		return listWithLimit(hql, namedParams, 0, 0);
	}

	/** maxRows rows of the HQL from the 0-based row firstRow; maxRows below 1 gives all rows. */
	public List listWithLimit(final String hql, final Map namedParams, final int firstRow, final int maxRows) {
		return (List) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = bind(session.createQuery(hql), namedParams);
				if (maxRows > 0) {
					query.setFirstResult(firstRow);
					query.setMaxResults(maxRows);
				}
				return query.list();
			}
		});
	}

	/** Number of rows of an HQL that starts with "from". */
	public int countHql(final String fromHql, final Map namedParams) {
		Number count = (Number) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return bind(session.createQuery("select count(*) " + fromHql), namedParams).uniqueResult();
			}
		});
		return count == null ? 0 : count.intValue();
	}

	private static Query bind(Query query, Map namedParams) {
		if (namedParams == null) {
			return query;
		}
		for (Iterator it = namedParams.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String name = (String) e.getKey();
			Object value = e.getValue();
			if (value instanceof Collection) {
				query.setParameterList(name, (Collection) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(name, (Object[]) value);
			} else {
				query.setParameter(name, value);
			}
		}
		return query;
	}
}
