/*
 * Stores and queries extended-property area records (TYxAcExtpropAreaDTO) through the inherited
 * Hibernate template, keeping no state between calls. Single-record operations hand the entity
 * straight to the template. list turns a LimitInfo into a filtered, ordered query and either
 * returns every match or one page plus a total. listByIds turns a comma-separated id string into a
 * list bound to an IN parameter.
 */
package com.melrolix.marketplat.base.extprop.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropAreaDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxAcExtpropAreaDAO extends DaoSupport {
	
	public void save(TYxAcExtpropAreaDTO tYxAcExtpropArea) {
		getHibernateTemplate().save(tYxAcExtpropArea);
	}
	public TYxAcExtpropAreaDTO get(String id){
		return (TYxAcExtpropAreaDTO)getHibernateTemplate().get(TYxAcExtpropAreaDTO.class,id);
	}
	public void delete(TYxAcExtpropAreaDTO tYxAcExtpropArea) {
		getHibernateTemplate().delete(tYxAcExtpropArea);
	}
	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}
	public void update(TYxAcExtpropAreaDTO tYxAcExtpropArea) {
		getHibernateTemplate().update(tYxAcExtpropArea);
	}
	public void saveOrUpdate(TYxAcExtpropAreaDTO tYxAcExtpropArea){
		getHibernateTemplate().saveOrUpdate(tYxAcExtpropArea);
	}

	/* 分页列表查询 */
	public List list(LimitInfo limit)
	{
		String hql = "from TYxAcExtpropAreaDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// A row count below 1 means no paging: every matching row is returned and the total on
		// limit is left untouched. Otherwise one page is fetched and the same filter, without
		// ordering, is counted into limit.
		if(limit.getRowDisplayed()<1){
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"),(Map)param[1]);
		}
		List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1],
				limit.getStartLineNum(),limit.getRowDisplayed());
		String totalHQl = "from TYxAcExtpropAreaDTO Z";
		limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0],(Map)param[1]));
		return list;
	}
	
	public List listByIds(String ids) {
		return getHibernateTemplate().findByNamedParam("from TYxAcExtpropAreaDTO Z where Z.id in (:ids)", "ids", splitIds(ids));
	}

	/**
	 * Example: "'a', b ,'c'" gives [a, b, c]. A lone quote is kept as it is, an empty string gives
	 * one empty id, and a null string throws NullPointerException.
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
