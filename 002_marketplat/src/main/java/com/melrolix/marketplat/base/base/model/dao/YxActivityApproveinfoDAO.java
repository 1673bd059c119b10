/*
 * Hibernate data access for TYxActivityApproveinfoDTO entities: save, load by key, update and
 * delete through the DaoSupport template. list turns a LimitInfo's filters and order into HQL and,
 * when paging, writes the filtered total back into the LimitInfo. getApproveinfoDTO sits on top of
 * list: it builds an equality filter on acId and returns the first match.
 */
package com.melrolix.marketplat.base.base.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.HqlProperty;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.common.DatePaltUtil;
import com.melrolix.marketplat.base.dto.TYxActivityApproveinfoDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class YxActivityApproveinfoDAO extends DaoSupport {

    //保存
    public void save(TYxActivityApproveinfoDTO objParam){
        getHibernateTemplate().save(objParam);
    }

    //获取
    public TYxActivityApproveinfoDTO get(String id){
        return (TYxActivityApproveinfoDTO)getHibernateTemplate().get(TYxActivityApproveinfoDTO.class,id);
    }

    //删除
    public void delete(TYxActivityApproveinfoDTO objParam){
        getHibernateTemplate().delete(objParam);
    }

    //批量删除
    public void deleteAll(Collection batch){
        getHibernateTemplate().deleteAll(batch);
    }

    //修改
    public void update(TYxActivityApproveinfoDTO objParam){
        getHibernateTemplate().update(objParam);
    }

    //保存或修改
    public void saveOrUpdate(TYxActivityApproveinfoDTO objParam){
        getHibernateTemplate().saveOrUpdate(objParam);
    }

    //查询
    public List list(LimitInfo objParam){
        String hql = "from TYxActivityApproveinfoDTO Z";
        Object[] HQL1 = objParam.getWhereHQL("Z");
        // A page size below 1 returns all matches without setting a total.
        if (objParam.getRowDisplayed() < 1) {
            return listWithNamePrams(hql + " where 1=1 " + HQL1[0]+" "+objParam.getOrder("Z"), (Map) HQL1[1]);
        }
        List retList= listWithLimit(hql + " where 1=1 " + HQL1[0]+" "+objParam.getOrder("Z"), (Map) HQL1[1],objParam.getStartLineNum(),objParam.getRowDisplayed());
        String hql1 = "from TYxActivityApproveinfoDTO Z";
        // Counting drops the order clause but keeps the same filter and parameters.
        objParam.setTotalNum(countHql(hql1+ " where 1=1 " + HQL1[0], (Map)HQL1[1]));
        return retList;
    }

    //批量查询
    public List listByIds(String ids){
        // ids is inserted into the in-list verbatim, so callers must pass already formatted
        // literals such as 'a','b'.
        return getHibernateTemplate().find("from TYxActivityApproveinfoDTO Z where Z.id in (" + ids + ")");
    }

    /**
     * Never returns null: with no match, the result is a new, empty DTO, so callers must check its
     * fields rather than the reference.
     */
    public TYxActivityApproveinfoDTO getApproveinfoDTO(String acId){
        LimitInfo limit = new LimitInfo();
        // The only filter is acId equality; paging and order are left at whatever a fresh
        // LimitInfo holds.
        limit.addFilterProperty(HqlProperty.getEq("acId",acId));
        List list = this.list(limit);
        // When several approval records share the acId, only the first in query order is returned.
        if(!DatePaltUtil.StringVerify(list)&&list.size()>0){
            TYxActivityApproveinfoDTO veirfy = (TYxActivityApproveinfoDTO)list.get(0);
            return veirfy;
        }else{
            return new TYxActivityApproveinfoDTO();
        }

    }
}
