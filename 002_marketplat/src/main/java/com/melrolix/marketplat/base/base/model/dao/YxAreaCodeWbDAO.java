/*
 * Stores area code rows and lists them by LimitInfo filters, by an id list, or by the length of
 * the area code. It also builds a map from area code to DTO, which getAreaCodeCache takes from
 * CacheFactory's cache when that cache holds a non-empty entry and otherwise rebuilds from the
 * database.
 */
package com.melrolix.marketplat.base.base.model.dao;

import com.melrolix.cache.ICache;
import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YxAreaCodeWbDAO extends DaoSupport
{
	public void save(TYxAreaCodeWbDTO dto)
	{
		getHibernateTemplate().save(dto);
	}

	public TYxAreaCodeWbDTO get(String id)
	{
		return (TYxAreaCodeWbDTO) getHibernateTemplate().get(TYxAreaCodeWbDTO.class,id);
	}

	public void delete(TYxAreaCodeWbDTO dto)
	{
		getHibernateTemplate().delete(dto);
	}

	public void deleteAll(Collection collection)
	{
		getHibernateTemplate().deleteAll(collection);
	}

	public void update(TYxAreaCodeWbDTO dto)
	{
		getHibernateTemplate().update(dto);
	}

	public void saveOrUpdate(TYxAreaCodeWbDTO dto)
	{
		getHibernateTemplate().saveOrUpdate(dto);
	}

	public List list(LimitInfo limit)
	{
		String hql = "from TYxAreaCodeWbDTO Z where 1=1 ";
		Object[] param = limit.getWhereHQL("Z");

		if (limit.getRowDisplayed() < 1)
		{
			return listWithNamePrams(hql + " "+param[0] + " " + limit.getOrder("Z"),(Map) param[1]);
		}
		else
		{
			// The count is built with the same where fragment and parameters, minus the ordering.
			List list = listWithLimit(hql +" "+ param[0] + " " + limit.getOrder("Z"),(Map) param[1], limit.getStartLineNum(), limit.getRowDisplayed());
			String totalHQl = "from TYxAreaCodeWbDTO Z";
			limit.setTotalNum(countHql(totalHQl + " where 1=1 " + param[0] , (Map) param[1]));
			return list;
		}
	}

	/**
	 * Accepts ids separated by commas, each optionally wrapped in single quotes; "'a', 'b'"
	 * becomes [a, b], which is bound as a collection parameter.
	 */
	public List listByIds(String ids)
	{
		List idList = new ArrayList();
		for (String id : ids.split(","))
		{
			id = id.trim();
			// The length check keeps a lone ' as it is instead of stripping it to an empty id.
			if (id.length() > 1 && id.startsWith("'") && id.endsWith("'"))
			{
				id = id.substring(1, id.length() - 1);
			}
			idList.add(id);
		}
		return getHibernateTemplate().findByNamedParam("from TYxAreaCodeWbDTO Z where 1=1 and Z.id in (:ids)", "ids", idList);
	}

	/**
	 * Matches codes whose length lies in [startLen, endLen): 3 and 5 select lengths 3 and 4. When
	 * rowDisplayed is 1 or more it returns null, so callers need an unpaged LimitInfo.
	 */
	public List listByLens(int startLen, int endLen, LimitInfo limit)
	{
		String hql = " from TYxAreaCodeWbDTO Z where 1=1 ";
		hql += " and length(Z.areaCode)>=" + startLen + " and length(Z.areaCode)<" + endLen;
		Object[] param = limit.getWhereHQL("Z");

		if (limit.getRowDisplayed() < 1)
		{
			return listWithNamePrams(hql +" "+ param[0] + " " + limit.getOrder("Z"),(Map) param[1]);
		}
		else
		{
            return null;
		}
	}

	/**
	 * Matches codes of exactly the given length; like listByLens, it returns null when
	 * rowDisplayed is 1 or more.
	 */
	public List listByLength(int length, LimitInfo limit)
	{
		String hql = " from TYxAreaCodeWbDTO Z where 1=1 and length(Z.areaCode)=" + length;
		Object[] param = limit.getWhereHQL("Z");

		if (limit.getRowDisplayed() < 1)
		{
			return listWithNamePrams(hql +" "+ param[0] + " " + limit.getOrder("Z"),(Map) param[1]);
		}
		else
		{
            return null;
		}
	}
    

    /**
     * 从缓存获取地区代码信息.
     * @return
     */
    public Map getAreaCodeCache(){
        // With no cache it returns null. A map rebuilt by getAreaCodeMap is returned but not
        // written back to the cache.
        ICache cache = CacheFactory.getCache();
        if( cache != null ){
            Map _map = (Map)cache.get(CacheFactory.CACHE_AREA_CODE_WB);
            if( _map == null || _map.isEmpty() ){
                _map = this.getAreaCodeMap();
            }
            return _map;
        }
        return null;
    }
    
    /**
    * 获取地市的相关信息.并以map组织数据.
    * @return
    */
    public Map getAreaCodeMap(){
        Map _map = new HashMap();
        List<TYxAreaCodeWbDTO> list = this.list(new LimitInfo());
        if(StringUtil.formatNULL(list) != null){
            for(TYxAreaCodeWbDTO _areaCodeWb:list){
                // Each DTO is keyed by its areaCode; when a code repeats, the last row listed
                // wins.
                _map.put(_areaCodeWb.getAreaCode(), _areaCodeWb);
            }
        }
        return _map;
    }
}
