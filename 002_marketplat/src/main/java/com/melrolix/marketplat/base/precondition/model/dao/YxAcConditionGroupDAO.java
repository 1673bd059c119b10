/*
 * Stores and reads TYxAcConditionGroupDTO records through the Hibernate template that DaoSupport
 * supplies. save, get, update, saveOrUpdate and delete act on one entity, and deleteAll acts on a
 * collection. list turns the filter and sort order held by a LimitInfo into HQL and returns either
 * all matches or one page.
 */
package com.melrolix.marketplat.base.precondition.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcConditionGroupDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxAcConditionGroupDAO extends DaoSupport
{
	public void save(TYxAcConditionGroupDTO _TYxAcConditionGroupDTO)
	{
		getHibernateTemplate().save(_TYxAcConditionGroupDTO);

	}// save end;

	public TYxAcConditionGroupDTO get(String id)
	{
		return (TYxAcConditionGroupDTO) getHibernateTemplate().get(
				TYxAcConditionGroupDTO.class, id);

	}// get end;

	public void delete(TYxAcConditionGroupDTO _TYxAcConditionGroupDTO)
	{
		getHibernateTemplate().delete(_TYxAcConditionGroupDTO);

	}// delete end;

	public void deleteAll(Collection collection)
	{
		getHibernateTemplate().deleteAll(collection);

	}// deleteAll end;

	public void update(TYxAcConditionGroupDTO _TYxAcConditionGroupDTO)
	{
		getHibernateTemplate().update(_TYxAcConditionGroupDTO);

	}// update end;

	public void saveOrUpdate(TYxAcConditionGroupDTO _TYxAcConditionGroupDTO)
	{
		getHibernateTemplate().saveOrUpdate(_TYxAcConditionGroupDTO);

	}// saveOrUpdate end;

	/**
	 * getWhereHQL yields the filter text in param[0] and its named values in param[1]. The text
	 * goes after "where 1=1", so an empty filter still forms valid HQL.
	 */
	public List list(LimitInfo limitInfo)
	{
		String hql = "from TYxAcConditionGroupDTO Z";
		Object[] param = limitInfo.getWhereHQL("Z");
		// A page size below 1 returns the whole ordered result and leaves the total in limitInfo
		// untouched.
		if (limitInfo.getRowDisplayed() < 1)
		{
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " "
					+ limitInfo.getOrder("Z"), (Map) param[1]);
		}
		else
		{
			List list = listWithLimit(hql + " where 1=1 " + param[0] + " "
					+ limitInfo.getOrder("Z"), (Map) param[1], limitInfo
					.getStartLineNum(), limitInfo.getRowDisplayed());
			String totalHQl = "from TYxAcConditionGroupDTO Z";
			// The count reuses the filter and values without the order by, and is stored in
			// limitInfo as the total across all pages.
			limitInfo.setTotalNum(countHql(totalHQl+" where 1=1 "+param[0], (Map) param[1]));
			return list;
		}

	}// end of list method;

	/**
	 * ids is placed as raw text inside the parentheses, so it must already be a comma-separated
	 * list of quoted ids.
	 */
	public List listByIds(String ids)
	{
		return getHibernateTemplate().find(
				"from TYxAcConditionGroupDTO Z where Z.id in (" + ids + ")");
	}// end of listByIds method

}// end of YxAcConditionGroupDAO class;
