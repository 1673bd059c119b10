/*
 * Persists and queries TYxPlatformPurviewDTO records through the Hibernate template from
 * DaoSupport. Besides single-record save, load and delete, it can delete all purviews of one
 * platform with a bulk HQL delete and save a whole list at once. The listing methods take filter,
 * order and paging from a LimitInfo, and write the total match count back into it when paging.
 * listMap returns purviews joined to their platform and activity type as maps.
 */
package com.melrolix.marketplat.base.base.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxPlatformPurviewDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxPlatformPurviewDAO extends DaoSupport {

	public void save(TYxPlatformPurviewDTO tYxPlatformPurviewDTO) {
		this.getHibernateTemplate().save(tYxPlatformPurviewDTO);
	}

	public TYxPlatformPurviewDTO get(String tYxPlatformPurviewDTOId) {
		TYxPlatformPurviewDTO tYxPlatformPurviewDTO = (TYxPlatformPurviewDTO) this.getHibernateTemplate().get(TYxPlatformPurviewDTO.class,
				tYxPlatformPurviewDTOId);
		return tYxPlatformPurviewDTO;
	}

	public void delete(TYxPlatformPurviewDTO tYxPlatformPurviewDTO) {
		this.getHibernateTemplate().delete(tYxPlatformPurviewDTO);
	}

	public void deleteAll(Collection collection) {
		this.getHibernateTemplate().deleteAll(collection);
	}
	/**
	 * Deletes all purview rows of the dto's platform; does nothing when no platform id is set.
	 */
	public void deleteHql(TYxPlatformPurviewDTO dto) {
		// The where 1=1 base lets the platform condition be appended with "and".
		String HQL="delete TYxPlatformPurviewDTO t where 1=1 ";
		if(dto.getPlatformId()!=null && (!dto.getPlatformId().trim().equals(""))){
			HQL+= " and t.platformId=?";
			// The platform id is trimmed for the check but bound untrimmed. The number of deleted
			// rows that bulkUpdate returns is discarded.
			this.getHibernateTemplate().bulkUpdate(HQL.toString(), dto.getPlatformId());
		}
		
	}
	public void update(TYxPlatformPurviewDTO tYxPlatformPurviewDTO) {
		this.getHibernateTemplate().update(tYxPlatformPurviewDTO);
	}

	public void saveOrUpdate(TYxPlatformPurviewDTO tYxPlatformPurviewDTO) {
		this.getHibernateTemplate().saveOrUpdate(tYxPlatformPurviewDTO);
	}
	public void saveOrUpdate(List<TYxPlatformPurviewDTO> dtolist) {
		// Each element in the list goes through saveOrUpdate, so new and existing purviews can be
		// mixed.
		this.getHibernateTemplate().saveOrUpdateAll(dtolist);
	}

	public List list(LimitInfo limit) {
		String HQL = " from TYxPlatformPurviewDTO Z ";
		Object[] param = limit.getWhereHQL("Z");
		// no page size: return every matching row without counting
		if (limit.getRowDisplayed() < 1) {
			// Without a page size, every match is returned and no total is set.
			return listWithNamePrams(HQL + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1]);
		} else {
			List list = listWithLimit(HQL + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit
					.getRowDisplayed());
			HQL = " from TYxPlatformPurviewDTO Z ";
			// The count repeats the filter without the order clause, giving the total across all
			// pages.
			limit.setTotalNum(countHql(HQL + " where 1=1 " + param[0], (Map) param[1]));
			return list;
		}
	}

	/**
	 * Lists purviews joined with their platform and activity type as maps.
	 */
	public List listMap(LimitInfo limit) {
		String hqlm = "select new Map( Z.id as id,Z.platformId as platformId,Z.purview as purview,Z.acTypeCode as acTypeCode," +
						"p.code as platformCode,p.name as platformName,ac.acTypeName as acTypeName) ";
		// Purviews with no matching platform, or with an acTypeCode that has no activity type, are
		// excluded by these inner joins.
		String hql = " from TYxPlatformPurviewDTO Z,TYxPlatformDTO p,TYxActivityTypeDTO ac where Z.platformId=p.id and Z.acTypeCode=ac.acTypeCode ";

		Object[] param = limit.getWhereHQL("Z");
		if (limit.getRowDisplayed() < 1) {
			return listWithNamePrams(hqlm + hql +param[0] +" " + limit.getOrder("Z"), (Map) param[1]);
		} else {
			List list = listWithLimit(hqlm + hql +param[0] + " "+ limit.getOrder("Z"), (Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
			// The count uses the join query without the select new Map part, so it counts under
			// the same joins and filter.
			limit.setTotalNum(countHql(hql+param[0], (Map) param[1]));
			return list;
		}
	}

	/**
	 * ids is a comma-separated id list bound to the in clause
	 */
	public List listByIds(String ids) {
		List values = splitIds(ids);
		// If ids is null or only commas, the list is empty, so an empty list is returned without
		// querying.
		if (values.isEmpty()) {
			return new ArrayList();
		}
		return this.getHibernateTemplate().findByNamedParam(" from TYxPlatformPurviewDTO Z where Z.id in (:ids)", "ids", values);
	}

	private static List splitIds(String ids) {
		List values = new ArrayList();
		if (ids == null) {
			return values;
		}
		for (String id : ids.split(",")) {
			String v = id.trim();
			// Enclosing single quotes are removed, so "'p1', p2" binds the ids p1 and p2.
			if (v.length() > 1 && v.startsWith("'") && v.endsWith("'")) {
				v = v.substring(1, v.length() - 1);
			}
			values.add(v);
		}
		return values;
	}

	/**
	 * Stores the filtered count in limit and also returns it; no rows are fetched.
	 */
	public int getCount(LimitInfo limit) {
		String HQL = "from TYxPlatformPurviewDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		limit.setTotalNum(countHql(HQL + " where 1=1 " + param[0], (Map) param[1]));
		return limit.getTotalNum();
	}
}
