/*
 * Stores and queries configuration entries for extended properties (TYxExtpropConfigDTO),
 * sometimes joined with their area records. Plain entity calls go straight to the inherited
 * Hibernate template, while updateOption rewrites only the options column by HQL. The list
 * overloads build HQL from a LimitInfo filter, an activity-type pattern, or the fields of sample
 * DTOs. executeSQL runs raw SQL into alias-keyed maps, and getCount writes the filtered total into
 * a LimitInfo and returns it.
 */
package com.melrolix.marketplat.base.extprop.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcExtpropAreaDTO;
import com.melrolix.marketplat.base.dto.TYxExtpropConfigDTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.HibernateCallback;

public class YxExtpropConfigDAO extends DaoSupport {
	
	public void save(TYxExtpropConfigDTO tYxExtpropConfig) {
		getHibernateTemplate().save(tYxExtpropConfig);
	}
	public TYxExtpropConfigDTO get(String id){
		return (TYxExtpropConfigDTO)getHibernateTemplate().get(TYxExtpropConfigDTO.class,id);
	}
	public void delete(TYxExtpropConfigDTO tYxExtpropConfig) {
		getHibernateTemplate().delete(tYxExtpropConfig);
	}
	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}
	public void update(TYxExtpropConfigDTO tYxExtpropConfig) {
		getHibernateTemplate().update(tYxExtpropConfig);
	}
	
	/**
	 * Changes only condOptions on the row with the given id; every other column keeps its stored
	 * value. An id that matches no row simply updates nothing.
	 */
	public void updateOption(final TYxExtpropConfigDTO dto){
		getHibernateTemplate().execute(new HibernateCallback(){
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				Query query=session.createQuery("update TYxExtpropConfigDTO Z set Z.condOptions=:condOptions where Z.id=:id");
				query.setString("condOptions", dto.getCondOptions());
				query.setString("id", dto.getId());
				return query.executeUpdate();
			}
		});
		
	}
	
	public void saveOrUpdate(TYxExtpropConfigDTO tYxExtpropConfig){
		getHibernateTemplate().saveOrUpdate(tYxExtpropConfig);
	}

	/* 分页列表查询 */
	public List list(LimitInfo limit)
	{
		String hql = "from TYxExtpropConfigDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// Unpaged requests return every match and do not compute a total.
		if(limit.getRowDisplayed()<1){
			return listWithNamePrams(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"),(Map)param[1]);
		}
		List list = listWithLimit(hql + " where 1=1 " + param[0] + " " + limit.getOrder("Z"), (Map) param[1],
				limit.getStartLineNum(),limit.getRowDisplayed());
		String totalHQl = "from TYxExtpropConfigDTO Z";
		limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0],(Map)param[1]));
		return list;
	}
	
	/* 分页列表查询 */
	public List list(LimitInfo limit, String acType)
	{
		String hql = "from TYxExtpropConfigDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// The filter parameters are copied into a new map, so adding acTypeLike leaves the map
		// returned by getWhereHQL unchanged.
		Map params = new HashMap();
		if (param[1] != null) {
			params.putAll((Map) param[1]);
		}
		// Matches any acType that contains the given text. For example, "sale" matches
		// "presale,sale" and also "wholesale"; rows whose acType is allactive are always included.
		params.put("acTypeLike", "%" + acType + "%");
		if(limit.getRowDisplayed()<1){
			return listWithNamePrams(hql+ " where 1=1 " + param[0] + " " + " and ( Z.acType like :acTypeLike or Z.acType='allactive')" + limit.getOrder("Z"),params);
		}
		List list = listWithLimit(hql+ " where 1=1 " + param[0] + " " + " and (Z.acType like :acTypeLike or Z.acType='allactive')" + limit.getOrder("Z"), params,
				limit.getStartLineNum(),limit.getRowDisplayed());
		String totalHQl = "from TYxExtpropConfigDTO Z";
		// The count uses the same activity-type condition and the same parameters as the page
		// query, so the total agrees with the rows that are paged.
		limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0]+ " and (Z.acType like :acTypeLike or Z.acType='allactive' )",params));
		return list;
	}
	
	public List list(TYxExtpropConfigDTO config,TYxAcExtpropAreaDTO area) 
    {
		StringBuffer hql = new StringBuffer();
		// Each result row is a map keyed by these aliases, combining configuration fields with the
		// code, name and style of its area.
		hql.append(" select new Map(z.id as id,z.showType as showType,z.condType as condType,z.acType as acType," +
				"z.condName as condName,z.description as description,z.showStyle as showStyle,z.condOptions as condOptions " +
				",z.notnull as notnull,z.xmlCode as xmlCode,z.showRelyContent as showRelyContent," +
				"z.showInpendent as showInpendent,z.fatherCode as fatherCode,z.showRelyId as showRelyId,z.notnullRelcode as notnullRelcode," +
				"z.cmsSynConfig as cmsSynConfig,z.propType as propType,z.unit as unit,z.areaId as areaId,ea.areaCode as areaCode,ea.areaName as areaName,ea.style as style) ");
		
        // The join is written as a where condition, so a configuration whose areaId matches no
        // area row is left out of the result.
        StringBuffer hqlf = new StringBuffer(" from TYxExtpropConfigDTO z ,TYxAcExtpropAreaDTO ea where z.areaId=ea.id ");
        Map params = new HashMap();
        if (config != null)
        {
            if(config.getAcType()!=null&&!"".equals(config.getAcType()))
            {
            	hqlf.append(" and z.acType=:acType");
            	params.put("acType", config.getAcType());
            }            
            if(config.getPropType()!=null&&!"".equals(config.getPropType()))
            {
            	hqlf.append(" and z.propType=:propType");
            	params.put("propType", config.getPropType());
            }  
        }        
        // A blank area code adds no area filter, so all areas are included.
        if(area!=null&&area.getAreaCode()!=null&&!area.getAreaCode().trim().equals(""))
        {
            hqlf.append(" and ea.areaCode=:areaCode");
            params.put("areaCode", area.getAreaCode());
        } 
        // Rows are grouped by the area's order first and then by the configuration's order within
        // each area.
        String orderS = " order by ea.serialnum ,z.serialnum ";       
        
        // An empty map is passed as null when no filter was added, for example when config and
        // area are both null.
        return listWithNamePrams(hql.toString()+ hqlf.toString() + orderS,params.isEmpty() ? null : params);
        
    }
	
	public List listByIds(String ids) {
		return getHibernateTemplate().findByNamedParam("from TYxExtpropConfigDTO Z where Z.id in (:ids)", "ids", splitIds(ids));
	}

	private static List splitIds(String ids) {
		List result = new ArrayList();
		String[] parts = ids.split(",");
		for (int i = 0; i < parts.length; i++) {
			String id = parts[i].trim();
			if (id.length() > 1 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1);
			}
			result.add(id);
		}
		return result;
	}
	
    public List executeSQL(final String sql, final LimitInfo limit) {
        List list = (List) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                // No scalars are declared, so the column types come from the query's result
                // metadata, and any select list is accepted.
                SQLQuery query = session.createSQLQuery(sql); 
                // Paging applies only when at least one row per page is requested.
                if (limit!=null&&limit.getRowDisplayed() >= 1) {
                    query.setFirstResult(limit.getStartLineNum());
                    query.setMaxResults(limit.getRowDisplayed());
                }
                query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
                return query.list();
            }
        });
        return list;
    }

	/**
	 * Counts with the LimitInfo filter only, stores the count on limit, and returns the value read
	 * back from it.
	 */
	public int getCount(LimitInfo limit) {
		String hql = "from TYxExtpropConfigDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		limit.setTotalNum(countHql(hql + " where 1=1 " + param[0],(Map)param[1]));
		return limit.getTotalNum();
	}
}
