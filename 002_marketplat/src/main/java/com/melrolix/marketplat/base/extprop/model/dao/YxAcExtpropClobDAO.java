/*
 * Stores and queries clob records (TYxAcExtpropClobDTO) by passing each entity straight to the
 * inherited Hibernate template. list applies the filter and order held by a LimitInfo and, when a
 * page size is set, also writes the matching total back into that LimitInfo. listByIds binds a
 * comma-separated id string as an IN list.
 */
package com.melrolix.marketplat.base.extprop.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropClobDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxAcExtpropClobDAO extends DaoSupport {
	
	public void save(TYxAcExtpropClobDTO tYxAcExtpropClob) {
		getHibernateTemplate().save(tYxAcExtpropClob);
	}
	public TYxAcExtpropClobDTO get(String id){
		return (TYxAcExtpropClobDTO)getHibernateTemplate().get(TYxAcExtpropClobDTO.class,id);
	}
	public void delete(TYxAcExtpropClobDTO tYxAcExtpropClob) {
		getHibernateTemplate().delete(tYxAcExtpropClob);
	}
	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}
	public void update(TYxAcExtpropClobDTO tYxAcExtpropClob) {
		getHibernateTemplate().update(tYxAcExtpropClob);
	}
	public void saveOrUpdate(TYxAcExtpropClobDTO tYxAcExtpropClob){
		getHibernateTemplate().saveOrUpdate(tYxAcExtpropClob);
	}

	/* 分页列表查询 */
	public List list(LimitInfo limit)
	{
		String hql = "from TYxAcExtpropClobDTO Z";
		// Slot 0 of the result is the HQL filter fragment and slot 1 its named-parameter map. Both
		// go into the page query and into the count query, so the page and the total always use
		// the same filter.
		Object[] param = limit.getWhereHQL("Z");
		if(limit.getRowDisplayed()<1){
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"),(Map)param[1]);
		}
		List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1],
				limit.getStartLineNum(),limit.getRowDisplayed());
		String totalHQl = "from TYxAcExtpropClobDTO Z";
		limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0],(Map)param[1]));
		return list;
	}
	
	public List listByIds(String ids) {
		return getHibernateTemplate().findByNamedParam("from TYxAcExtpropClobDTO Z where Z.id in (:ids)", "ids", splitIds(ids));
	}

	/**
	 * Quotes are removed only when an id both starts and ends with one, so "'x'" becomes x while
	 * "'x" is kept unchanged.
	 */
	private static List splitIds(String ids) {
		List result = new ArrayList();
		String[] parts = ids.split(",");
		for (int i = 0; i < parts.length; i++) {
			String id = parts[i].trim();
			if (id.length() > 1 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1);
			}
			result.add(id);
		}
		return result;
	}
}
