/*
 * Stores and reads TYxPreconditionPurviewDTO rows through the Hibernate template of DaoSupport.
 * list builds HQL from a LimitInfo's where fragment and order and, for a positive page size,
 * returns one page and stores the filtered count on the LimitInfo. listByIds turns a quoted id
 * string into a list with splitIds and binds it as the named parameter :ids.
 */
package com.melrolix.marketplat.base.precondition.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxPreconditionPurviewDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Area permissions of the condition rules (YX_PRECONDITION_PURVIEW).
 */
public class YxPreconditionPurviewDAO extends DaoSupport {

	public void save(TYxPreconditionPurviewDTO dto) {
		getHibernateTemplate().save(dto);
	}

	public TYxPreconditionPurviewDTO get(String id) {
		return getHibernateTemplate().get(TYxPreconditionPurviewDTO.class, id);
	}

	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}

	public void update(TYxPreconditionPurviewDTO dto) {
		getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxPreconditionPurviewDTO dto) {
		getHibernateTemplate().saveOrUpdate(dto);
	}

	/** One page when the limit has a page size, else every row; the total is set with the page. */
	public List list(LimitInfo limit) {
		String hql = "from TYxPreconditionPurviewDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// A page size below 1 returns every match and never calls setTotalNum.
		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
		}
		List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1],
				limit.getStartLineNum(), limit.getRowDisplayed());
		// Same filter and parameters as the page query but no order clause, so the total covers
		// every matching row, not just this page.
		limit.setTotalNum(countHql(hql + " where 1=1 " + param[0], (Map) param[1]));
		return list;
	}

	/** ids as the BPO quotes them: 'a','b' (a quote inside an id doubled). */
	public List listByIds(String ids) {
		// The parsed ids are bound as the list :ids, so a quote inside an id reaches the database
		// as data.
		return getHibernateTemplate().findByNamedParam("from TYxPreconditionPurviewDTO Z where Z.id in (:ids)", "ids",
				splitIds(ids));
	}

	private static List<String> splitIds(String ids) {
		List<String> values = new ArrayList<String>();
		// An empty ids string still gives one element, the empty string.
		for (String item : ids.split(",")) {
			String value = item.trim();
			// The length check stops a lone "'" from counting as a quoted pair; it is kept as "'".
			if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
				value = value.substring(1, value.length() - 1).replace("''", "'");
			}
			values.add(value);
		}
		return values;
	}
}
