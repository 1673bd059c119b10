/*
 * Stores, loads and deletes TYxPlatformDTO records through the Hibernate template inherited from
 * DaoSupport, and lists them filtered by a LimitInfo. When list pages its results, it also writes
 * the total match count back into that LimitInfo. listByIds binds a comma-separated id string,
 * split by splitIds, to an in clause.
 */
package com.melrolix.marketplat.base.base.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxPlatformDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxPlatformDAO extends DaoSupport{

	public void save(TYxPlatformDTO yxPlatformDTO){
		this.getHibernateTemplate().save(yxPlatformDTO);
	}
	
	public TYxPlatformDTO get(String yxPlatformDTOId){
		TYxPlatformDTO yxPlatformDTO = (TYxPlatformDTO) this.getHibernateTemplate().get(TYxPlatformDTO.class, yxPlatformDTOId);
		return yxPlatformDTO;
	}
	
	public void delete(TYxPlatformDTO yxPlatformDTO){
		this.getHibernateTemplate().delete(yxPlatformDTO);
	}
	
	public void deleteAll(Collection collection){
		this.getHibernateTemplate().deleteAll(collection);
	}

	public void update(TYxPlatformDTO yxPlatformDTO) {
		this.getHibernateTemplate().update(yxPlatformDTO);
	}

	public void saveOrUpdate(TYxPlatformDTO yxPlatformDTO) {
		this.getHibernateTemplate().saveOrUpdate(yxPlatformDTO);
	}
	
	public List list(LimitInfo limit) {
		String HQL = "from TYxPlatformDTO Z";
		Object[] param = limit.getWhereHQL("Z");
		// no page size: return every matching row without counting
		if(limit.getRowDisplayed()<1){
			// The where 1=1 base gives the filter text from getWhereHQL a where clause to extend,
			// and param[1] holds its named values.
			return listWithNamePrams(HQL+" where 1=1 "+param[0]+" "+limit.getOrder("Z"),(Map)param[1]);
		}else{
			List list = listWithLimit(HQL+" where 1=1 "+param[0]+" "+limit.getOrder("Z"),(Map)param[1],limit.getStartLineNum(),limit.getRowDisplayed());
			HQL = "from TYxPlatformDTO Z";
			// The count uses the same filter and values but no order clause, so the total covers
			// all pages, not just this page.
			limit.setTotalNum(countHql(HQL+" where 1=1 "+param[0],(Map)param[1]));
			return list;
		}
	}
	
    /**
     * ids is a comma-separated id list bound to the in clause
     */
    public List listByIds(String ids) {
        List values = splitIds(ids);
        // If ids is null or only commas, the list is empty, so no query with an empty in list is
        // run.
        if (values.isEmpty()) {
            return new ArrayList();
        }
        return this.getHibernateTemplate().findByNamedParam("from TYxPlatformDTO Z where Z.id in (:ids)", "ids", values);        
    }	

    private static List splitIds(String ids) {
        List values = new ArrayList();
        if (ids == null) {
            return values;
        }
        for (String id : ids.split(",")) {
            String v = id.trim();
            // Each piece is trimmed and loses one pair of enclosing single quotes, so "'a', b"
            // gives [a, b]; a lone quote is kept because the check needs two characters.
            if (v.length() > 1 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            values.add(v);
        }
        return values;
    }
	
}
