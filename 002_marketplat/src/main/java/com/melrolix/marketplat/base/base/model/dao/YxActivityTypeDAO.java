/*
 * Stores activity types keyed by acTypeCode and lists them in three ways: through LimitInfo
 * filters with optional paging, through a comma-separated id list, or by platform purview. The
 * purview query joins types to purview rows and platforms, and keeps only types whose status is
 * 'on'.
 */
package com.melrolix.marketplat.base.base.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxActivityTypeDTO;
import com.melrolix.marketplat.base.dto.TYxPlatformPurviewDTO;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YxActivityTypeDAO extends DaoSupport
{
	public void save(TYxActivityTypeDTO dto)
	{
		getHibernateTemplate().save(dto);
	}

	public TYxActivityTypeDTO get(String acTypeCode)
	{
		return (TYxActivityTypeDTO) getHibernateTemplate().get(TYxActivityTypeDTO.class,acTypeCode);
	}

	public void delete(TYxActivityTypeDTO dto)
	{
		getHibernateTemplate().delete(dto);
	}

	public void deleteAll(Collection collection)
	{
		getHibernateTemplate().deleteAll(collection);
	}

	public void update(TYxActivityTypeDTO dto)
	{
		getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxActivityTypeDTO dto)
	{
		getHibernateTemplate().saveOrUpdate(dto);
	}

	/**
	 * With a row count of 1 or more it returns one page and stores the count of all matches on
	 * limit.
	 */
	public List list(LimitInfo limit)
	{
		String hql = "from TYxActivityTypeDTO Z";
		Object[] param = limit.getWhereHQL("Z");

		if (limit.getRowDisplayed() < 1)
		{
			return listWithNamePrams(hql + " where 1=1 "+param[0] + " " + limit.getOrder("Z"),(Map) param[1]);
		}
		else
		{
			List list = listWithLimit(hql + " where 1=1 " +param[0] + " " + limit.getOrder("Z"),(Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
			String totalHQl = "from TYxActivityTypeDTO Z";
			limit.setTotalNum(countHql(totalHQl + " where 1=1 "  + param[0] , (Map) param[1]));
			return list;
		}
	}
	public List listByPurview(TYxPlatformPurviewDTO pur)
	{
		// distinct returns each type once when purview rows allow it on more than one platform.
		StringBuffer hqls = new StringBuffer("select distinct z from TYxActivityTypeDTO z,TYxPlatformPurviewDTO PP,TYxPlatformDTO P where z.acTypeCode=PP.acTypeCode and PP.platformId=P.id and z.status='on'");
		Map params = new HashMap();
		if(pur!=null)
		{
			if(pur.getPlatformId()!=null && !pur.getPlatformId().trim().equals(""))
			{
				// platformId is spliced into an in-list, so it may hold several comma-separated
				// ids.
				hqls.append(" and PP.platformId in("+pur.getPlatformId().trim()+")");
			}
			if(pur.getAcTypeCode()!=null && !pur.getAcTypeCode().trim().equals(""))
			{
				hqls.append(" and PP.acTypeCode=:purviewAcTypeCode");
				params.put("purviewAcTypeCode", pur.getAcTypeCode().trim());
			}
		}
		// When no named parameter was added, null is passed instead of an empty map.
		return listWithNamePrams(hqls.toString(), params.isEmpty() ? null : params);
	}
	/**
	 * ids is inserted as written, so it must already be a quoted, comma-separated HQL list.
	 */
	public List listByIds(String ids)
	{
		return getHibernateTemplate().find("from TYxActivityTypeDTO Z where Z.acTypeCode in (" + ids + ")");
	}
}
