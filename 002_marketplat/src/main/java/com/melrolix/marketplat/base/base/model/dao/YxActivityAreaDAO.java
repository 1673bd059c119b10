/*
 * Hibernate data access for TYxActivityAreaDTO entities via the DaoSupport template. It offers
 * save, update, delete, load by areaCode, and a LimitInfo-driven list query that also records the
 * filtered total when a page size is set.
 */
package com.melrolix.marketplat.base.base.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxActivityAreaDAO extends DaoSupport {

    //保存
    public void save(TYxActivityAreaDTO objParam){
        getHibernateTemplate().save(objParam);
    }

    //获取
    public TYxActivityAreaDTO get(String areaCode){
        // The areaCode argument is passed as the entity key to the Hibernate get.
        return (TYxActivityAreaDTO)getHibernateTemplate().get(TYxActivityAreaDTO.class,areaCode);
    }

    //删除
    public void delete(TYxActivityAreaDTO objParam){
        getHibernateTemplate().delete(objParam);
    }

    //批量删除
    public void deleteAll(Collection batch){
        getHibernateTemplate().deleteAll(batch);
    }

    //修改
    public void update(TYxActivityAreaDTO objParam){
        getHibernateTemplate().update(objParam);
    }

    //保存或修改
    public void saveOrUpdate(TYxActivityAreaDTO objParam){
        getHibernateTemplate().saveOrUpdate(objParam);
    }

    //查询
    public List list(LimitInfo objParam){
        String hql = "from TYxActivityAreaDTO Z";
        Object[] HQL1 = objParam.getWhereHQL("Z");
        // Without a page size (below 1), all matches are returned and the LimitInfo total is not
        // updated.
        if (objParam.getRowDisplayed() < 1) {
            return listWithNamePrams(hql + " where 1=1 " + HQL1[0]+" "+objParam.getOrder("Z"), (Map) HQL1[1]);
        }
        List retList= listWithLimit(hql + " where 1=1 " + HQL1[0]+" "+objParam.getOrder("Z"), (Map) HQL1[1],objParam.getStartLineNum(),objParam.getRowDisplayed());
        String hql1 = "from TYxActivityAreaDTO Z";
        // The count keeps the filter from getWhereHQL but omits the ordering.
        objParam.setTotalNum(countHql(hql1+ " where 1=1 " + HQL1[0], (Map)HQL1[1]));
        return retList;
    }

    //批量查询
    public List listByIds(String ids){
        // This filters on Z.id, not areaCode, and ids is spliced in unchanged as a comma-separated
        // literal list.
        return getHibernateTemplate().find("from TYxActivityAreaDTO Z where Z.id in (" + ids + ")");
    }

}
