/*
 * Stores and reads TYxAcPcRecSynLogDTO records through the inherited Hibernate template, and joins
 * them with interface and opportunity data. The single-entity methods write, read or remove one
 * record, and deleteAll removes a collection. list pages through records with the filter and order
 * taken from a LimitInfo. listMap returns one map per matching joined row, narrowed by whichever
 * fields are filled in on the two example objects.
 */
package com.melrolix.marketplat.base.precondition.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPcRecSynLogDTO;
import com.melrolix.marketplat.base.dto.TYxSysInterfaceDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxAcPcRecSynLogDAO extends DaoSupport
{
	public void save(TYxAcPcRecSynLogDTO _TYxAcPcRecSynLogDTO)
	{
		getHibernateTemplate().save(_TYxAcPcRecSynLogDTO);

	}// save end;

	public TYxAcPcRecSynLogDTO get(String id)
	{
		return (TYxAcPcRecSynLogDTO) getHibernateTemplate().get(
				TYxAcPcRecSynLogDTO.class, id);

	}// get end;

	public void delete(TYxAcPcRecSynLogDTO _TYxAcPcRecSynLogDTO)
	{
		getHibernateTemplate().delete(_TYxAcPcRecSynLogDTO);

	}// delete end;

	public void deleteAll(Collection collection)
	{
		getHibernateTemplate().deleteAll(collection);

	}// deleteAll end;

	public void update(TYxAcPcRecSynLogDTO _TYxAcPcRecSynLogDTO)
	{
		getHibernateTemplate().update(_TYxAcPcRecSynLogDTO);

	}// update end;

	public void saveOrUpdate(TYxAcPcRecSynLogDTO _TYxAcPcRecSynLogDTO)
	{
		getHibernateTemplate().saveOrUpdate(_TYxAcPcRecSynLogDTO);

	}// saveOrUpdate end;
	
	/**
	 * Hands the whole list to saveOrUpdateAll, so every element is saved or updated in one
	 * template call rather than one DAO call per record.
	 */
	public void saveOrUpdate(List<TYxAcPcRecSynLogDTO> dtolist)
	{
		getHibernateTemplate().saveOrUpdateAll(dtolist);

	}// saveOrUpdate end;

	public List list(LimitInfo limitInfo)
	{
		String hql = "from TYxAcPcRecSynLogDTO Z";
		Object[] param = limitInfo.getWhereHQL("Z");
		// Below 1 row per page, the full ordered result is returned. Otherwise one page starting
		// at getStartLineNum is fetched, and a count query without ordering sets the total in
		// limitInfo.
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
			String totalHQl = "from TYxAcPcRecSynLogDTO Z";
			limitInfo.setTotalNum(countHql(totalHQl+" where 1=1 "+param[0], (Map) param[1]));
			return list;
		}

	}// end of list method;
   /**
    * Joins each log row to its opportunity by SL.oppId=PO.id, then to the platform-interface rows
    * of its platform, and through them to the system interface. A log whose platform has several
    * interfaces therefore yields one map per interface. Map keys are the aliases, so oppBeginTime
    * is read as beginTime.
    */
   public List listMap(TYxAcPcRecSynLogDTO log,TYxSysInterfaceDTO inter)
   {
	    StringBuffer hql =new StringBuffer("select new Map(SL.id as id,SL.acId as acId,SL.oppId as oppId,SL.oppBeginTime as beginTime,SL.oppEndTime as endTime,SL.synBeginTime as synBeginTime,SL.synEndTime as synEndTime,SL.platformId as platformId,"+
			"SL.filePath as filePath,SL.status as status,SL.requestTimes as requestTimes,SL.dealTime as dealTime,"+
			"OT.id as oppTypeId,OT.oppTypeName as oppTypeName,OT.oppType as oppType,OT.oppGetType as oppGetType,"+
			"PI.interfaceId as interfaceId,PI.webserviceUrl as webserviceUrl,SI.interfaceName as interfaceName,"+
			"SI.interfaceCode as interfaceCode,SI.interfaceClass as interfaceClass,SI.interfaceType as interfaceType,"+
			"SI.provider as provider) ");
	    hql.append(" from TYxAcPcRecSynLogDTO SL,TYxPlatformInterfaceDTO PI,TYxSysInterfaceDTO SI,TYxAcPrecondOppDTO PO left join PO.tbTYxAcPrecondOpptypeDTO OT");
		hql.append(" where SL.oppId=PO.id and SL.platformId=PI.platformId and PI.interfaceId=SI.id");
		// positional values for the '?' placeholders, in order of appearance
		List<Object> values = new ArrayList<Object>();
		// Each filter is added only when its value is non-blank, and it is bound trimmed. For
		// example, platformId " P1 " and status "2" with a null inter give " and SL.platformId=?
		// and SL.status=?" bound to ["P1", "2"]. A null log and a null inter return every joined
		// row.
		if(log!=null)
		{
			if(log.getPlatformId()!=null &&!log.getPlatformId().trim().equals(""))
			{
				hql.append(" and SL.platformId=?");
				values.add(log.getPlatformId().trim());
			}
			if(log.getOppId()!=null &&!log.getOppId().trim().equals(""))
			{
				hql.append(" and SL.oppId=?");
				values.add(log.getOppId().trim());
			}
			if(log.getAcId()!=null &&!log.getAcId().trim().equals(""))
			{
				hql.append(" and SL.acId=?");
				values.add(log.getAcId().trim());
			}
			if(log.getStatus()!=null &&!log.getStatus().trim().equals(""))
			{
				hql.append(" and SL.status=?");
				values.add(log.getStatus().trim());
			}
		}
		if(inter!=null)
		{
			if(inter.getInterfaceCode()!=null &&!inter.getInterfaceCode().trim().equals(""))
			{
				hql.append(" and SI.interfaceCode=?");
				values.add(inter.getInterfaceCode().trim());
			}
		}
	   return this.getHibernateTemplate().find(hql.toString(), values.toArray());
   } 
	
   /**
    * ids is spliced as text into the in clause, so it must already be a comma-separated list of
    * quoted ids.
    */
   public List listByIds(String ids)
	{
		return getHibernateTemplate().find(
				"from TYxAcPcRecSynLogDTO Z where Z.id in (" + ids + ")");
	}// end of listByIds method

}// end of YxAcPcRecSynLogDAO class;
