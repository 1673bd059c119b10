/*
 * Stores and reads TYxAcPrecondOppDTO records and builds joined views of them with their
 * opportunity type and owning activity. deleteYxPrecondData clears rows of YX_AC_PRECOND_DATA for
 * one opp_cond_id with a native SQL statement. Both listMap variants join each record to
 * TYxActivityDTO by acId and, through a left join, to its type, returning one map per row. The
 * first keeps only activities whose state is above '-1'; the second takes filters from an example
 * dto and merges them with the LimitInfo filter. getExchangeRate reads one record and reports its
 * rate, or -1.
 */
package com.melrolix.marketplat.base.precondition.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOppDTO;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxAcPrecondOppDAO extends DaoSupport
{
	public void save(TYxAcPrecondOppDTO _TYxAcPrecondOppDTO)
	{
		getHibernateTemplate().save(_TYxAcPrecondOppDTO);

	}// save end;

	public TYxAcPrecondOppDTO get(String id)
	{
		return (TYxAcPrecondOppDTO) getHibernateTemplate().get(
				TYxAcPrecondOppDTO.class, id);

	}// get end;

	public void delete(TYxAcPrecondOppDTO _TYxAcPrecondOppDTO)
	{
		getHibernateTemplate().delete(_TYxAcPrecondOppDTO);

	}// delete end;

	public void deleteAll(Collection collection)
	{
		getHibernateTemplate().deleteAll(collection);

	}// deleteAll end;

	public void update(TYxAcPrecondOppDTO _TYxAcPrecondOppDTO)
	{
		getHibernateTemplate().update(_TYxAcPrecondOppDTO);

	}// update end;

	public void saveOrUpdate(TYxAcPrecondOppDTO _TYxAcPrecondOppDTO)
	{
		getHibernateTemplate().saveOrUpdate(_TYxAcPrecondOppDTO);

	}// saveOrUpdate end;

	public List list(LimitInfo limitInfo)
	{
		String hql = "from TYxAcPrecondOppDTO Z";
		Object[] param = limitInfo.getWhereHQL("Z");
		// A page size below 1 returns everything in order. Otherwise one page is read, and a count
		// of the filtered rows, without order by, is written to limitInfo.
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
			String totalHQl = " from TYxAcPrecondOppDTO Z";
			limitInfo.setTotalNum(countHql(totalHQl+" where 1=1 "+param[0], (Map) param[1]));
			return list;
		}

	}// end of list method;
	/**
	 * The base query already has a where clause, so the LimitInfo fragment is appended straight
	 * after it instead of after "where 1=1". The count query repeats the same from and where text,
	 * so the total covers the same rows that are listed.
	 */
	public List listMap(LimitInfo limitInfo)
	{
		String hql ="select new Map(Z.id as id,Z.actAcId as actAcId,Z.exchangeRate as exchangeRate,Z.provider as provider," +
				"\tZ.tbTYxAcPrecondOpptypeDTO.id as oppTypeId,Z.acId as acId,Z.beginTime as beginTime,Z.endTime as endTime," +
				"\tT.oppTypeName as oppTypeName,T.oppType as oppType," +
				"\ta.acName as acName,a.acCode as acCode) "+
						" from TYxAcPrecondOppDTO Z left join Z.tbTYxAcPrecondOpptypeDTO T,TYxActivityDTO a where  Z.acId=a.id and a.state>'-1' ";
		Object[] param = limitInfo.getWhereHQL("Z");
		if (limitInfo.getRowDisplayed() < 1)
		{
			return listWithNamePrams(hql + param[0] + " "
					+ limitInfo.getOrder("Z"), (Map) param[1]);
		}
		else
		{
			List list = listWithLimit(hql + param[0] + " "
					+ limitInfo.getOrder("Z"), (Map) param[1], limitInfo
					.getStartLineNum(), limitInfo.getRowDisplayed());
			String totalHQl = " from TYxAcPrecondOppDTO Z left join  Z.tbTYxAcPrecondOpptypeDTO T,TYxActivityDTO a where  Z.acId=a.id and a.state>'-1' ";
			limitInfo.setTotalNum(countHql(totalHQl+param[0], (Map) param[1]));
			return list;
		}
	} public List listMap(LimitInfo limitInfo,TYxAcPrecondOppDTO dto)
	{
		String hql ="select new Map(Z.id as id,Z.actAcId as actAcId,Z.exchangeRate as exchangeRate,Z.provider as provider," +
				"\tZ.tbTYxAcPrecondOpptypeDTO.id as oppTypeId,Z.acId as acId,Z.beginTime as beginTime,Z.endTime as endTime," +
				"\tT.oppTypeName as oppTypeName,T.oppType as oppType," +
				"\ta.acName as acName,a.acCode as acCode) ";
				// hql2 holds the from and where part alone, so the count query can reuse it
				// without the select new Map clause. Each non-empty dto field adds one named
				// condition. For example, acId "A1" and provider "p" append " and Z.acId=:condAcId
				// and Z.provider=:condProvider" with those two values. Unlike the first listMap,
				// no a.state filter applies here.
				StringBuilder hql2 = new StringBuilder(" from TYxAcPrecondOppDTO Z left join Z.tbTYxAcPrecondOpptypeDTO T,TYxActivityDTO a where  Z.acId=a.id ");
				Map<String, Object> condValues = new HashMap<String, Object>();
				if (dto != null) {
					String _acId = dto.getAcId();
					if (_acId != null && !"".equals(_acId)) {
						hql2.append(" and Z.acId=:condAcId");
						condValues.put("condAcId", _acId);
					}
					String _oppTypeId = dto.getOppTypeId();
					if (_oppTypeId != null && !"".equals(_oppTypeId)) {
						hql2.append(" and Z.tbTYxAcPrecondOpptypeDTO.id=:condOppTypeId");
						condValues.put("condOppTypeId", _oppTypeId);
					}
					
					String _oppType = dto.getOppType();
					if (_oppType != null && !"".equals(_oppType)) {
						hql2.append(" and T.oppType=:condOppType");
						condValues.put("condOppType", _oppType);
					}
					String _provider = dto.getProvider();
					if (_provider != null && !"".equals(_provider)) {
						hql2.append(" and Z.provider=:condProvider");
						condValues.put("condProvider", _provider);
					}
				}
		Object[] param = limitInfo.getWhereHQL("Z");
		Map queryValues = (Map) param[1];
		// Merging into a new map leaves the map held by limitInfo unchanged. condValues is added
		// last, so on a shared key its value wins. With no dto conditions, the LimitInfo values
		// are used as they are.
		if (!condValues.isEmpty())
		{
			Map merged = new HashMap();
			if (queryValues != null)
			{
				merged.putAll(queryValues);
			}
			merged.putAll(condValues);
			queryValues = merged;
		}
		
		if (limitInfo.getRowDisplayed() < 1)
		{
			return listWithNamePrams(hql+ hql2 +param[0] + " "+ limitInfo.getOrder("Z"), queryValues);
		}
		List list = listWithLimit(hql+ hql2 +param[0] + " "	+ limitInfo.getOrder("Z"), queryValues, limitInfo.getStartLineNum(), limitInfo.getRowDisplayed());
		// The count runs over hql2 plus the LimitInfo filter with the merged values, so it counts
		// the same rows the page is drawn from.
		limitInfo.setTotalNum(countHql(hql2 +" "+param[0], queryValues));
		
		return list;
	}

	public List listByIds(String ids)
	{
		return getHibernateTemplate().find(
				"from TYxAcPrecondOppDTO Z where Z.id in (" + ids + ")");
	}// end of listByIds method

	/**
	 * Runs as native SQL through a HibernateCallback, binding opp_cond_id as a string named
	 * parameter. executeUpdate's affected-row count is boxed into ret, and the method returns
	 * nothing.
	 */
	public void deleteYxPrecondData(final String opp_cond_id)
	{
		final String sql="delete from  YX_AC_PRECOND_DATA  where opp_cond_id=:opp_cond_id";
		Integer ret = (Integer) getHibernateTemplate().execute(new HibernateCallback() { 
	        public Object doInHibernate(Session session) throws HibernateException,
	                                                   SQLException {
	        	SQLQuery query=session.createSQLQuery(sql);
	        	query.setString("opp_cond_id", opp_cond_id);
	        	return query.executeUpdate();
	        } 
		});
	}
	/**
	 * 通过ID取得价格转换率，未设置时返回-1
	 * @param id
	 */
	public long getExchangeRate(String id)
	{
		// A missing record and a stored rate of zero or below both give -1. For example, a rate of
		// 100 returns 100, and a rate of 0 returns -1.
		TYxAcPrecondOppDTO dto=this.get(id);
		if(dto!=null && dto.getExchangeRate()>0)
		{
			return dto.getExchangeRate();
		}else{
			return -1;
		}
	} 

}// end of YxAcPrecondOppDAO class;
