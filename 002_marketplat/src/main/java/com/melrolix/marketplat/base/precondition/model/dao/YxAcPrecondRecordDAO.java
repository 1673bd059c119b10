package com.melrolix.marketplat.base.precondition.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondRecordDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxAcPrecondRecordDAO extends DaoSupport
{
	public void save(TYxAcPrecondRecordDTO _TYxAcPrecondRecordDTO)
	{
		getHibernateTemplate().save(_TYxAcPrecondRecordDTO);

	}// save end;

	public TYxAcPrecondRecordDTO get(String id)
	{
		return getHibernateTemplate().get(
				TYxAcPrecondRecordDTO.class, id);

	}// get end;

	/** The first record that the limit's conditions select, in its order; null when none does. */
	public TYxAcPrecondRecordDTO get(LimitInfo limitInfo)
	{
		Object[] param = limitInfo.getWhereHQL("Z");
		List list = listWithLimit("from TYxAcPrecondRecordDTO Z where 1=1 " + param[0] + " "
				+ limitInfo.getOrder("Z"), (Map) param[1], 0, 1);
		return list.isEmpty() ? null : (TYxAcPrecondRecordDTO) list.get(0);

	}// get end;

	public void deleteAll(Collection collection)
	{
		getHibernateTemplate().deleteAll(collection);

	}// deleteAll end;

	public void update(TYxAcPrecondRecordDTO _TYxAcPrecondRecordDTO)
	{
		getHibernateTemplate().update(_TYxAcPrecondRecordDTO);

	}// update end;

	public void saveOrUpdate(TYxAcPrecondRecordDTO _TYxAcPrecondRecordDTO)
	{
		getHibernateTemplate().saveOrUpdate(_TYxAcPrecondRecordDTO);

	}// saveOrUpdate end;

	public List list(LimitInfo limitInfo)
	{
		String hql = "from TYxAcPrecondRecordDTO Z";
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
			String totalHQl = "from TYxAcPrecondRecordDTO Z";
			limitInfo.setTotalNum(countHql(totalHQl+" where 1=1 "+param[0], (Map) param[1]));
			return list;
		}

	}// end of list method;

	public List listByIds(String ids)
	{
		return getHibernateTemplate().find(
				"from TYxAcPrecondRecordDTO Z where Z.id in (" + ids + ")");
	}// end of listByIds method

	/** The sum of actTimes over the records that the limit's conditions select (0 when none). */
	public long getSumCount(LimitInfo limitInfo)
	{
		Object[] param = limitInfo.getWhereHQL("Z");
		List list = listWithNamePrams("select sum(Z.actTimes) from TYxAcPrecondRecordDTO Z where 1=1 "
				+ param[0], (Map) param[1]);
		Number sum = (Number) list.get(0);
		return sum == null ? 0 : sum.longValue();
	}// end of getSumCount method

	/** The number of records that the limit's conditions select. */
	public long getCount(LimitInfo limitInfo)
	{
		Object[] param = limitInfo.getWhereHQL("Z");
		return countHql("from TYxAcPrecondRecordDTO Z where 1=1 " + param[0], (Map) param[1]);
	}// end of getCount method

}// end of YxAcPrecondRecordDAO class;
