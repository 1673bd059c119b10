/*
 * Persists, loads and deletes TYxTriggerPointDTO records through the Hibernate template from
 * DaoSupport, and lists them filtered by a LimitInfo. When list pages its results, it also writes
 * the total match count back into that LimitInfo. listByIds turns a comma-separated id string into
 * values bound to an in clause.
 */
package com.melrolix.marketplat.base.base.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxTriggerPointDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxTriggerPointDAO extends DaoSupport {

	public void save(TYxTriggerPointDTO yxTriggerPointDTO) {
		this.getHibernateTemplate().save(yxTriggerPointDTO);
	}

	public TYxTriggerPointDTO get(String yxTriggerPointDTOId) {
		TYxTriggerPointDTO yxTriggerPointDTO = (TYxTriggerPointDTO) this.getHibernateTemplate().get(TYxTriggerPointDTO.class,
				yxTriggerPointDTOId);
		return yxTriggerPointDTO;
	}

	public void delete(TYxTriggerPointDTO yxTriggerPointDTO) {
		this.getHibernateTemplate().delete(yxTriggerPointDTO);
	}

	public void deleteAll(Collection collection) {
		this.getHibernateTemplate().deleteAll(collection);
	}

	public void update(TYxTriggerPointDTO yxTriggerPointDTO) {
		this.getHibernateTemplate().update(yxTriggerPointDTO);
	}

	public void saveOrUpdate(TYxTriggerPointDTO yxTriggerPointDTO) {
		this.getHibernateTemplate().saveOrUpdate(yxTriggerPointDTO);
	}

	public List list(LimitInfo limit) {
		String HQL = "from TYxTriggerPointDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// no page size: return every matching row without counting
		if (limit.getRowDisplayed() < 1) {
			// With no page size set, every match is returned in one query and no total is
			// computed.
			return listWithNamePrams(HQL + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
		} else {
			List list = listWithLimit(HQL + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit
					.getRowDisplayed());
			HQL = "from TYxTriggerPointDTO Z";
			// The count uses the same filter and values without the order clause, so it gives the
			// total across all pages.
			limit.setTotalNum(countHql(HQL + " where 1=1 " + param[0], (Map) param[1]));
			return list;
		}
	}

	/**
	 * ids is a comma-separated id list bound to the in clause
	 */
	public List listByIds(String ids) {
		List values = splitIds(ids);
		// If ids is null or only commas, the list is empty, so the query is skipped and an empty
		// list is returned.
		if (values.isEmpty()) {
			return new ArrayList();
		}
		return this.getHibernateTemplate().findByNamedParam("from TYxTriggerPointDTO Z where Z.id in (:ids)", "ids", values);
	}

	private static List splitIds(String ids) {
		List values = new ArrayList();
		if (ids == null) {
			return values;
		}
		for (String id : ids.split(",")) {
			String v = id.trim();
			// Stripping one pair of enclosing single quotes makes "'t1','t2'" and "t1,t2" yield
			// the same ids. A single quote character alone is kept, since the check needs two
			// characters.
			if (v.length() > 1 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			values.add(v);
		}
		return values;
	}
}
