/*
 * Stores and reads product prize records through the HibernateTemplate. list pages its results
 * using the where fragment, parameters and order supplied by LimitInfo. listByIds looks up records
 * from a comma separated id string.
 */
package com.melrolix.marketplat.groupon.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcProductPrizeDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxAcProductPrizeDAO extends DaoSupport{
	
	public void save(TYxAcProductPrizeDTO dto) {
		getHibernateTemplate().save(dto);
	}

	public TYxAcProductPrizeDTO get(String id) {
		return (TYxAcProductPrizeDTO)getHibernateTemplate().get(TYxAcProductPrizeDTO.class, id);
	}

	public void delete(TYxAcProductPrizeDTO dto) {
		getHibernateTemplate().delete(dto);
	}

	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}
	
	public void update(TYxAcProductPrizeDTO dto) {
		getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxAcProductPrizeDTO dto) {
		getHibernateTemplate().saveOrUpdate(dto);
	}
	
	public List list(LimitInfo limit) {
		String hql = "from TYxAcProductPrizeDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// When fewer than one row per page is requested, every match is returned and the total is
		// not set.
		if(limit.getRowDisplayed()<1)
			return listWithNamePrams(hql+" where 1=1 " +param[0] + " " + limit.getOrder("Z"),(Map)param[1]);
		// param[0] is the where fragment appended after "1=1" and param[1] is its named parameter
		// map. The count below reuses both but drops the ordering.
		List list = listWithLimit(hql+" where 1=1 " +param[0] + " " + limit.getOrder("Z"),(Map)param[1],limit.getStartLineNum(),limit.getRowDisplayed());
		String totalHQl = "from TYxAcProductPrizeDTO Z";
		limit.setTotalNum(countHql(totalHQl+" where 1=1 "+param[0],(Map)param[1]));
		return list;
	}
	
	public List listByIds(String ids) {
		// splitIds turns "'x','y'" into [x, y], which is bound as a list to the named parameter
		// ids.
		return getHibernateTemplate().findByNamedParam("from TYxAcProductPrizeDTO Z where Z.id in (:ids)", "ids", splitIds(ids));
	}
	
	// splits a comma separated id list, with or without quoted items, into single ids
	private static List splitIds(String ids) {
		List result = new ArrayList();
		String[] parts = ids.split(",");
		for (int i = 0; i < parts.length; i++) {
			String id = parts[i].trim();
			// Unquotes items and restores doubled quotes the same way as the order DAO's helper;
			// blank items are skipped.
			if (id.length() > 1 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1).replace("''", "'");
			}
			if (id.length() > 0) {
				result.add(id);
			}
		}
		return result;
	}
}
