/*
 * Persists and queries TYxPlatformInterfaceDTO records with the Hibernate template from
 * DaoSupport. list, listMap and getCount read their filter, order and paging from a LimitInfo, and
 * write the total match count back into it when paging or counting. listMap and
 * listOppPrecondInterface join platform interfaces with platforms, system interfaces, activity
 * platforms and precondition opportunities. They return one Map per joined row, with keys taken
 * from the select aliases. Optional criteria from the passed DTOs add and-clauses only when their
 * fields are set.
 */
package com.melrolix.marketplat.base.base.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOppDTO;
import com.melrolix.marketplat.base.dto.TYxPlatformInterfaceDTO;
import com.melrolix.marketplat.base.dto.TYxSysInterfaceDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YxPlatformInterfaceDAO extends DaoSupport {

	public void save(TYxPlatformInterfaceDTO yxPlatformInterfaceDTO) {
		this.getHibernateTemplate().save(yxPlatformInterfaceDTO);
	}

	public TYxPlatformInterfaceDTO get(String yxPlatformInterfaceDTOId) {
		TYxPlatformInterfaceDTO yxPlatformInterfaceDTO = (TYxPlatformInterfaceDTO) this.getHibernateTemplate().get(TYxPlatformInterfaceDTO.class, yxPlatformInterfaceDTOId);
		return yxPlatformInterfaceDTO;
	}

	public void delete(TYxPlatformInterfaceDTO yxPlatformInterfaceDTO) {
		this.getHibernateTemplate().delete(yxPlatformInterfaceDTO);
	}

	public void deleteAll(Collection collection) {
		this.getHibernateTemplate().deleteAll(collection);
	}

	public void update(TYxPlatformInterfaceDTO yxPlatformInterfaceDTO) {
		this.getHibernateTemplate().update(yxPlatformInterfaceDTO);
	}

	public void saveOrUpdate(TYxPlatformInterfaceDTO yxPlatformInterfaceDTO) {
		this.getHibernateTemplate().saveOrUpdate(yxPlatformInterfaceDTO);
	}

	public List list(LimitInfo limit) {
		String HQL = " from TYxPlatformInterfaceDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// no page size: return every matching row without counting
		if (limit.getRowDisplayed() < 1) {
			// A row count below 1 means no page size, so every match is returned and totalNum is
			// left untouched.
			return listWithNamePrams(HQL + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
		} else {
			List list = listWithLimit(HQL + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(),
					limit.getRowDisplayed());
			HQL = " from TYxPlatformInterfaceDTO Z";
			// The count drops the order clause but keeps the same filter, so it gives the number
			// of matches across all pages.
			limit.setTotalNum(countHql(HQL + " where 1=1 " + param[0], (Map) param[1]));
			return list;
		}
	}
	
	/**
	 * Lists platform interfaces joined with their platform and system interface as maps,
	 * filtered by the non-empty fields of platformIf.
	 */
	public List listMap(LimitInfo limit,TYxPlatformInterfaceDTO platformIf) {
		// Selecting new Map yields one map per row keyed by the aliases, so callers read fields
		// such as platformName by alias rather than through entity getters.
		String HQLM = "select new Map(Z.id as id,Z.platformId as platformId,Z.webserviceUrl as webserviceUrl,Z.status as status," +
						"p.code as platformCode,p.name as platformName,inte.interfaceName as interfaceName,inte.interfaceCode as interfaceCode) ";
		// These inner joins drop any interface whose platform or system interface row does not
		// match.
		StringBuilder HQL = new StringBuilder(" from TYxPlatformInterfaceDTO Z,TYxPlatformDTO p,TYxSysInterfaceDTO inte where Z.platformId=p.id" +
					" and Z.interfaceId=inte.id ");
		Object[] param = limit.getWhereHQL("Z");
		Map values = new HashMap();
		// Filter values from LimitInfo are copied first; the pfIf-prefixed keys added below would
		// replace a same-named key.
		if (param[1] != null) {
			values.putAll((Map) param[1]);
		}
		if(platformIf!=null){
			String interfaceId = platformIf.getInterfaceId();
			if(interfaceId!=null && !"".equals(interfaceId)){
				HQL.append(" and Z.interfaceId=:pfIfInterfaceId");
				values.put("pfIfInterfaceId", interfaceId);
			}
			String interfaceName = platformIf.getInterfaceName();
			if(interfaceName!=null&&!"".equals(interfaceName)){
				HQL.append(" and inte.interfaceName like :pfIfInterfaceName");
				// Name, platform-name and URL criteria are wrapped in % for substring matching,
				// while the ids and status must match exactly.
				values.put("pfIfInterfaceName", "%" + interfaceName + "%");
			}
			TYxSysInterfaceDTO tInterfaceDTO = platformIf.getTbTYxSysInterfaceDTO();
			// The interface code is trimmed both for the emptiness check and for the bound value.
			if(tInterfaceDTO!=null&&tInterfaceDTO.getInterfaceCode()!=null&&(!tInterfaceDTO.getInterfaceCode().trim().equals(""))){
				HQL.append(" and inte.interfaceCode=:pfIfInterfaceCode");
				values.put("pfIfInterfaceCode", tInterfaceDTO.getInterfaceCode().trim());
			}
			String platformId = platformIf.getPlatformId();
			if(platformId!=null&&!"".equals(platformId)){
				HQL.append(" and Z.platformId=:pfIfPlatformId");
				values.put("pfIfPlatformId", platformId);
			}
			String platformName = platformIf.getPlatformName();
			if(platformName!=null&&!"".equals(platformName)){
				HQL.append(" and p.name like :pfIfPlatformName");
				values.put("pfIfPlatformName", "%" + platformName + "%");
			}
			String status = platformIf.getStatus();
			if(status!=null&&!"".equals(status)){
				HQL.append(" and Z.status=:pfIfStatus");
				values.put("pfIfStatus", status);
			}
			String webserviceUrl = platformIf.getWebserviceUrl();
			if(webserviceUrl!=null&&!"".equals(webserviceUrl)){
				HQL.append(" and Z.webserviceUrl like :pfIfWebserviceUrl");
				values.put("pfIfWebserviceUrl", "%" + webserviceUrl + "%");
			}
		}
		
		if (limit.getRowDisplayed() < 1) {
			// The LimitInfo filter text is appended after the DTO criteria, and ordering always
			// comes last.
			return listWithNamePrams(HQLM + HQL.toString()+ param[0] + " " + limit.getOrder("Z"), values);
		} else {
			List list = listWithLimit(HQLM + HQL.toString() + param[0] + " " + limit.getOrder("Z"), values, limit.getStartLineNum(), limit.getRowDisplayed());
			// The count query omits the select new Map clause, so countHql counts the joined rows
			// under the same criteria.
			String HQLE = HQL.toString()+" "+param[0];
			limit.setTotalNum(countHql(HQLE, values)); 
			return list;
		}
	}
	
	/**
	 * Lists activity precondition opportunities together with the interfaces of the platforms
	 * bound to their activity, as maps.
	 */
	public List listOppPrecondInterface(TYxPlatformInterfaceDTO platformInter,TYxAcPrecondOppDTO opp){
		// Both id and oppId carry the opportunity id, so callers can read it under either key.
		StringBuffer hql = new StringBuffer("select new Map(PO.id as id,PO.id as oppId,PO.beginTime as beginTime," +
							"PO.endTime as endTime,PO.exchangeRate as exchangeRate,PO.provider as provider,PO.acId as acId," +
							"PO.actAcId as actAcId,PO.tbTYxAcPrecondOpptypeDTO.id as oppTypeId,OT.oppTypeName as oppTypeName,OT.oppType as oppType," +
							"OT.oppGetType as oppGetType,PI.platformId as platformId,PI.interfaceId as interfaceId," +
							"PI.webserviceUrl as webserviceUrl,SI.interfaceName as interfaceName,SI.interfaceCode as interfaceCode," +
							"SI.interfaceClass as interfaceClass,SI.interfaceType as interfaceType,SI.provider as interfaceProvider) ");
		// The left join on the opportunity type keeps opportunities without a type, with their
		// type fields null. The other joins only match when every table has a matching row.
		hql.append(" from TYxAcPrecondOppDTO PO left join PO.tbTYxAcPrecondOpptypeDTO OT,TYxAcPlatformDTO AP,TYxPlatformInterfaceDTO PI," +
				"TYxSysInterfaceDTO SI");
		// An opportunity yields one row for each interface of each platform bound to its activity.
		hql.append(" where PO.acId=AP.acId and AP.platformId=PI.platformId and PI.interfaceId=SI.id ");
		// Positional ? parameters bind in list order, so each value must be added in the same
		// order as its clause.
		List values = new ArrayList();
		if(platformInter!=null){
			TYxSysInterfaceDTO inter = platformInter.getTbTYxSysInterfaceDTO();
			// The interface code is checked untrimmed and bound as given, while the platform,
			// activity and opportunity ids are trimmed.
			if( inter!=null && inter.getInterfaceCode()!=null && (!inter.getInterfaceCode().equals(""))){
				hql.append(" and SI.interfaceCode=?");
				values.add(inter.getInterfaceCode());
			}
			if(platformInter.getPlatformId()!=null && (!platformInter.getPlatformId().trim().equals(""))){
				hql.append(" and PI.platformId=?");
				values.add(platformInter.getPlatformId().trim());
			}
		}
		if(opp!=null){
			if(opp.getAcId()!=null && !opp.getAcId().trim().equals("")){
				hql.append(" and PO.acId=?");
				values.add(opp.getAcId().trim());
			}
			if(opp.getId()!=null && !opp.getId().trim().equals("")){
				hql.append(" and PO.id=?");
				values.add(opp.getId().trim());
			}	
		}
		
		// Unlike listMap, this method does no paging and sets no count on any LimitInfo.
		return this.getHibernateTemplate().find(hql.toString(), values.toArray());
	}

	/**
	 * ids is a comma-separated id list bound to the in clause
	 */
	public List listByIds(String ids) {
		List values = splitIds(ids);
		// If ids is null or only commas, an empty list is returned and no query is run.
		if (values.isEmpty()) {
			return new ArrayList();
		}
		return this.getHibernateTemplate().findByNamedParam(" from TYxPlatformInterfaceDTO Z where Z.id in (:ids)", "ids", values);
	}

	private static List splitIds(String ids) {
		List values = new ArrayList();
		if (ids == null) {
			return values;
		}
		for (String id : ids.split(",")) {
			String v = id.trim();
			// Enclosing single quotes are stripped, so "'x','y'" and "x,y" bind the same two ids.
			if (v.length() > 1 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			values.add(v);
		}
		return values;
	}
	
	/**
	 * Counts without fetching rows. It returns the same number it stores in limit through
	 * setTotalNum.
	 */
	public int getCount(LimitInfo limit){
		String HQL = "from TYxPlatformInterfaceDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		limit.setTotalNum(countHql(HQL + " where 1=1 " + param[0], (Map) param[1]));
		return limit.getTotalNum();
	} 
}
