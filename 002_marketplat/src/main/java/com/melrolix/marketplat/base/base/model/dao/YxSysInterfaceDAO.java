/*
 * Persists, loads and deletes TYxSysInterfaceDTO records through the Hibernate template from
 * DaoSupport, and lists them filtered by a LimitInfo. When list pages its results, it also stores
 * the total match count in that LimitInfo. listByIds binds a comma-separated id string, split by
 * splitIds, to an in clause.
 */
package com.melrolix.marketplat.base.base.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxSysInterfaceDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxSysInterfaceDAO extends DaoSupport {

	public void save(TYxSysInterfaceDTO yxSysInterfaceDTO) {
		this.getHibernateTemplate().save(yxSysInterfaceDTO);
	}

	public TYxSysInterfaceDTO get(String yxSysInterfaceDTOId) {
		TYxSysInterfaceDTO yxSysInterfaceDTO = (TYxSysInterfaceDTO) this.getHibernateTemplate().get(TYxSysInterfaceDTO.class, yxSysInterfaceDTOId);
		return yxSysInterfaceDTO;
	}

	public void delete(TYxSysInterfaceDTO yxSysInterfaceDTO) {
		this.getHibernateTemplate().delete(yxSysInterfaceDTO);
	}

	public void deleteAll(Collection collection) {
		this.getHibernateTemplate().deleteAll(collection);
	}

	public void update(TYxSysInterfaceDTO yxSysInterfaceDTO) {
		this.getHibernateTemplate().update(yxSysInterfaceDTO);
	}

	public void saveOrUpdate(TYxSysInterfaceDTO yxSysInterfaceDTO) {
		this.getHibernateTemplate().saveOrUpdate(yxSysInterfaceDTO);
	}

	public List list(LimitInfo limit) {
		String HQL = "from TYxSysInterfaceDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// no page size: return every matching row without counting
		if (limit.getRowDisplayed() < 1) {
			// A page size below 1 returns every match, and no total is stored.
			return listWithNamePrams(HQL + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
		} else {
			List list = listWithLimit(HQL + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(),
					limit.getRowDisplayed());
			HQL = "from TYxSysInterfaceDTO Z";
			// The count has the same filter without ordering, so it gives the total across all
			// pages.
			limit.setTotalNum(countHql(HQL + " where 1=1 " + param[0], (Map) param[1]));
			return list;
		}
	}

	/**
	 * ids is a comma-separated id list bound to the in clause
	 */
	public List listByIds(String ids) {
		List values = splitIds(ids);
		// If ids is null or only commas, no query runs and a new empty list is returned.
		if (values.isEmpty()) {
			return new ArrayList();
		}
		return this.getHibernateTemplate().findByNamedParam("from TYxSysInterfaceDTO Z where Z.id in (:ids)", "ids", values);
	}

	private static List splitIds(String ids) {
		List values = new ArrayList();
		if (ids == null) {
			return values;
		}
		for (String id : ids.split(",")) {
			String v = id.trim();
			// Pieces are trimmed and lose one pair of enclosing single quotes, so "'i1', i2" gives
			// [i1, i2]; trailing empty pieces vanish because String.split drops them.
			if (v.length() > 1 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			values.add(v);
		}
		return values;
	}
}
