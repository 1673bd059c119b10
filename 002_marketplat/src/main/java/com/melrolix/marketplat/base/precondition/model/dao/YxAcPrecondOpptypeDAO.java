/*
 * Stores and reads TYxAcPrecondOpptypeDTO records through the Hibernate template inherited from
 * DaoSupport, one entity at a time, or as a collection for deletes. list builds its HQL from the
 * LimitInfo filter and order. It returns either all matches, or a single page plus a total written
 * back to the LimitInfo.
 */
package com.melrolix.marketplat.base.precondition.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOpptypeDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxAcPrecondOpptypeDAO extends DaoSupport
{
	public void save(TYxAcPrecondOpptypeDTO _TYxAcPrecondOpptypeDTO)
	{
		getHibernateTemplate().save(_TYxAcPrecondOpptypeDTO);

	}// save end;

	public TYxAcPrecondOpptypeDTO get(String id)
	{
		return (TYxAcPrecondOpptypeDTO) getHibernateTemplate().get(
				TYxAcPrecondOpptypeDTO.class, id);

	}// get end;

	public void delete(TYxAcPrecondOpptypeDTO _TYxAcPrecondOpptypeDTO)
	{
		getHibernateTemplate().delete(_TYxAcPrecondOpptypeDTO);

	}// delete end;

	public void deleteAll(Collection collection)
	{
		getHibernateTemplate().deleteAll(collection);

	}// deleteAll end;

	public void update(TYxAcPrecondOpptypeDTO _TYxAcPrecondOpptypeDTO)
	{
		getHibernateTemplate().update(_TYxAcPrecondOpptypeDTO);

	}// update end;

	public void saveOrUpdate(TYxAcPrecondOpptypeDTO _TYxAcPrecondOpptypeDTO)
	{
		getHibernateTemplate().saveOrUpdate(_TYxAcPrecondOpptypeDTO);

	}// saveOrUpdate end;

	/**
	 * getWhereHQL yields the filter text in param[0] and its named values in param[1]. The text is
	 * appended after "where 1=1", so an empty filter still forms valid HQL.
	 */
	public List list(LimitInfo limitInfo)
	{
		String hql = "from TYxAcPrecondOpptypeDTO Z";
		Object[] param = limitInfo.getWhereHQL("Z");
		// A page size below 1 returns the full result. Otherwise getStartLineNum and
		// getRowDisplayed pick the page, and the count query sets the total in limitInfo.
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
			String totalHQl = "from TYxAcPrecondOpptypeDTO Z";
			limitInfo.setTotalNum(countHql(totalHQl+" where 1=1 "+param[0], (Map) param[1]));
			return list;
		}

	}// end of list method;

	/**
	 * The ids string is placed unchanged inside the parentheses, so it must already be a
	 * comma-separated list of quoted id literals.
	 */
	public List listByIds(String ids)
	{
		return getHibernateTemplate().find(
				"from TYxAcPrecondOpptypeDTO Z where Z.id in (" + ids + ")");
	}// end of listByIds method

}// end of YxAcPrecondOpptypeDAO class;
