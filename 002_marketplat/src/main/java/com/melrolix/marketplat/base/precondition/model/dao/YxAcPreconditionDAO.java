/*
 * Stores and reads TYxAcPreconditionDTO rows through the Hibernate template of DaoSupport. list
 * turns a LimitInfo's filter and order into HQL, and when a page size is set it also writes the
 * filtered row count back into that LimitInfo.
 */
package com.melrolix.marketplat.base.precondition.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPreconditionDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxAcPreconditionDAO extends DaoSupport
{
	public void save(TYxAcPreconditionDTO _TYxAcPreconditionDTO)
	{
		getHibernateTemplate().save(_TYxAcPreconditionDTO);

	}// save end;

	public TYxAcPreconditionDTO get(String id)
	{
		return getHibernateTemplate().get(
				TYxAcPreconditionDTO.class, id);

	}// get end;

	public void delete(TYxAcPreconditionDTO _TYxAcPreconditionDTO)
	{
		getHibernateTemplate().delete(_TYxAcPreconditionDTO);

	}// delete end;

	public void deleteAll(Collection collection)
	{
		getHibernateTemplate().deleteAll(collection);

	}// deleteAll end;

	public void update(TYxAcPreconditionDTO _TYxAcPreconditionDTO)
	{
		getHibernateTemplate().update(_TYxAcPreconditionDTO);

	}// update end;

	public void saveOrUpdate(TYxAcPreconditionDTO _TYxAcPreconditionDTO)
	{
		getHibernateTemplate().saveOrUpdate(_TYxAcPreconditionDTO);

	}// saveOrUpdate end;

	public List list(LimitInfo limitInfo)
	{
		String hql = "from TYxAcPreconditionDTO Z";
		// Element 0 is a where fragment added after "where 1=1", so an empty filter still yields
		// valid HQL; element 1 holds its named parameters.
		Object[] param = limitInfo.getWhereHQL("Z");
		// A page size below 1 returns every match and leaves the total untouched.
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
			String totalHQl = "from TYxAcPreconditionDTO Z";
			// Counts without the order clause: 45 matches at a page size of 20 give 20 rows and a
			// total of 45.
			limitInfo.setTotalNum(countHql(totalHQl+" where 1=1 "+param[0], (Map) param[1]));
			return list;
		}

	}// end of list method;

	public List listByIds(String ids)
	{
		// ids enters the in-list verbatim, so it must already read like 'a','b'.
		return getHibernateTemplate().find(
				"from TYxAcPreconditionDTO Z where Z.id in (" + ids + ")");
	}// end of listByIds method

}// end of YxAcPreconditionDAO class;
