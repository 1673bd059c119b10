/*
 * Stores and reads TYxAcPrecondDataDTO records through the inherited Hibernate template.
 * deleteHqlByCondId removes every record sharing one oppCondId in a single bulk HQL statement.
 * listProducts joins records to TYxProductDTO by dataId, pairing each with a product name. list
 * pages through records with the filter and order held in a LimitInfo, and listByIds reads records
 * whose ids appear in a caller-built in list.
 */
package com.melrolix.marketplat.base.precondition.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondDataDTO;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YxAcPrecondDataDAO extends DaoSupport
{
	public void save(TYxAcPrecondDataDTO _TYxAcPrecondDataDTO)
	{
		getHibernateTemplate().save(_TYxAcPrecondDataDTO);

	}// save end;

	public TYxAcPrecondDataDTO get(String id)
	{
		return (TYxAcPrecondDataDTO) getHibernateTemplate().get(
				TYxAcPrecondDataDTO.class, id);

	}// get end;

	public void delete(TYxAcPrecondDataDTO _TYxAcPrecondDataDTO)
	{
		getHibernateTemplate().delete(_TYxAcPrecondDataDTO);

	}// delete end;
	
	/**
	 * The delete runs only inside the oppCondId branch, so a null dto or a blank oppCondId deletes
	 * nothing. The unfiltered "where 1=1" statement never runs. The trimmed id is bound to the
	 * single '?'.
	 */
	public void deleteHqlByCondId(TYxAcPrecondDataDTO _TYxAcPrecondDataDTO)
	{
		String hql ="delete from TYxAcPrecondDataDTO Z where 1=1";
		
		if(_TYxAcPrecondDataDTO!=null  )
		{
			// opp_cond_id  值
			if (_TYxAcPrecondDataDTO.getOppCondId() != null && !_TYxAcPrecondDataDTO.getOppCondId().trim().equals(""))
			{
				hql+=" and Z.oppCondId=?";
				getHibernateTemplate().bulkUpdate(hql, _TYxAcPrecondDataDTO.getOppCondId().trim());
			}			
		}

	}// deleteHqlByCondId end;

	public void deleteAll(Collection collection)
	{
		getHibernateTemplate().deleteAll(collection);

	}// deleteAll end;

	public void update(TYxAcPrecondDataDTO _TYxAcPrecondDataDTO)
	{
		getHibernateTemplate().update(_TYxAcPrecondDataDTO);

	}// update end;

	public void saveOrUpdate(TYxAcPrecondDataDTO _TYxAcPrecondDataDTO)
	{
		getHibernateTemplate().saveOrUpdate(_TYxAcPrecondDataDTO);

	}// saveOrUpdate end;
	
	/**
	 * Passes the list to saveOrUpdateAll, which saves or updates each element within one template
	 * call.
	 */
	public void saveOrUpdate(List<TYxAcPrecondDataDTO>  _TYxAcPrecondDataDTOs)
	{
		getHibernateTemplate().saveOrUpdateAll(_TYxAcPrecondDataDTOs);

	}// saveOrUpdate end;

	public List list(LimitInfo limitInfo)
	{
		String hql = "from TYxAcPrecondDataDTO Z";
		Object[] param = limitInfo.getWhereHQL("Z");
		// With fewer than 1 row per page, the whole ordered result is returned. Otherwise one page
		// is read, and a count over the same filter, without ordering, is stored in limitInfo.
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
			String totalHQl = "from TYxAcPrecondDataDTO Z";
			limitInfo.setTotalNum(countHql(totalHQl+" where 1=1 "+param[0], (Map) param[1]));
			return list;
		}

	}// end of list method;
	
	/**
	 * dto must not be null, because getOppCondId is called on it directly. Records whose dataId
	 * matches no TYxProductDTO id are left out, since the join is an inner one. Each result is a
	 * map of id, dataId, oppCondId and productName.
	 */
	public List listProducts(TYxAcPrecondDataDTO dto)
	{
		StringBuffer hql=new StringBuffer("select new Map(Z.id as id,Z.dataId as dataId," +
				"Z.oppCondId as oppCondId,\tP.productName as productName)" +
				" \tfrom TYxAcPrecondDataDTO Z,TYxProductDTO P where Z.dataId= P.id");
		// values stays null when there is no oppCondId filter, and the query then has no named
		// parameters to bind.
		Map<String, Object> values = null;
		if(dto.getOppCondId()!=null && !dto.getOppCondId().equals(""))
		{
			hql.append(" and Z.oppCondId=:oppCondId");
			values = new HashMap<String, Object>();
			values.put("oppCondId", dto.getOppCondId().trim());
		}
		return listWithNamePrams(hql.toString(), values);
	}

	public List listByIds(String ids)
	{
		return getHibernateTemplate().find(
				"from TYxAcPrecondDataDTO Z where Z.id in (" + ids + ")");
	}// end of listByIds method

}// end of YxAcPrecondDataDAO class;
