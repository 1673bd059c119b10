/*
 * Stores and reads TYxAcPrecondRecHistoryDTO records with the Hibernate template from DaoSupport.
 * save, get, update, saveOrUpdate and delete work on one record, and deleteAll on a collection.
 * list queries with the LimitInfo filter and order, paging and recording the total when a row
 * count is set. listByIds fetches records by a caller-formatted in list.
 */
package com.melrolix.marketplat.base.precondition.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondRecHistoryDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxAcPrecondRecHistoryDAO extends DaoSupport
{
	public void save(TYxAcPrecondRecHistoryDTO _TYxAcPrecondRecHistoryDTO)
	{
		getHibernateTemplate().save(_TYxAcPrecondRecHistoryDTO);

	}// save end;

	public TYxAcPrecondRecHistoryDTO get(String id)
	{
		return (TYxAcPrecondRecHistoryDTO) getHibernateTemplate().get(
				TYxAcPrecondRecHistoryDTO.class, id);

	}// get end;

	public void delete(TYxAcPrecondRecHistoryDTO _TYxAcPrecondRecHistoryDTO)
	{
		getHibernateTemplate().delete(_TYxAcPrecondRecHistoryDTO);

	}// delete end;

	public void deleteAll(Collection collection)
	{
		getHibernateTemplate().deleteAll(collection);

	}// deleteAll end;

	public void update(TYxAcPrecondRecHistoryDTO _TYxAcPrecondRecHistoryDTO)
	{
		getHibernateTemplate().update(_TYxAcPrecondRecHistoryDTO);

	}// update end;

	public void saveOrUpdate(TYxAcPrecondRecHistoryDTO _TYxAcPrecondRecHistoryDTO)
	{
		getHibernateTemplate().saveOrUpdate(_TYxAcPrecondRecHistoryDTO);

	}// saveOrUpdate end;

	/**
	 * For example, getRowDisplayed 20 with getStartLineNum 40 reads one page of up to 20 records
	 * from that start, and stores the unordered filtered count in limitInfo. A row count of 0
	 * returns all records and leaves the total untouched.
	 */
	public List list(LimitInfo limitInfo)
	{
		String hql = "from TYxAcPrecondRecHistoryDTO Z";
		Object[] param = limitInfo.getWhereHQL("Z");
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
			String totalHQl = "from TYxAcPrecondRecHistoryDTO Z";
			limitInfo.setTotalNum(countHql(totalHQl+" where 1=1 "+param[0], (Map) param[1]));
			return list;
		}

	}// end of list method;

	/**
	 * ids goes into the in clause as raw text, so it must be pre-formatted as quoted ids separated
	 * by commas.
	 */
	public List listByIds(String ids)
	{
		return getHibernateTemplate().find(
				"from TYxAcPrecondRecHistoryDTO Z where Z.id in (" + ids + ")");
	}// end of listByIds method

}// end of YxAcPrecondRecHistoryDAO class;
