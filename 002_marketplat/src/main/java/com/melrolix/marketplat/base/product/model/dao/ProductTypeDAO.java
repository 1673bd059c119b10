/*
 * Reads and writes product type records through the Hibernate template from DaoSupport. It
 * provides single-record save, load, update and delete. It also lists types filtered by a
 * LimitInfo, with paging only when a positive row count is set, and looks up several types from
 * one comma-separated id string.
 */
package com.melrolix.marketplat.base.product.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.YxProductTypeDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ProductTypeDAO extends DaoSupport{
  
  public void save(YxProductTypeDTO dto) {
    getHibernateTemplate().save(dto);
  }
  
  public YxProductTypeDTO get(String id) {
    return (YxProductTypeDTO) getHibernateTemplate().get(YxProductTypeDTO.class, id);
  }
  
  public void delete(YxProductTypeDTO dto) {
    getHibernateTemplate().delete(dto);
  }
  
  public void deleteAll(Collection collection) {
    getHibernateTemplate().deleteAll(collection);
  }
  
  /*
   * 更新商品类型信息
   * */
  public void update(YxProductTypeDTO dto) {
    getHibernateTemplate().update(dto);
  }
  
  public void saveOrUpdate(YxProductTypeDTO dto) {
    getHibernateTemplate().saveOrUpdate(dto);
  }
  
  public List list(LimitInfo limit){
		String hql = "from YxProductTypeDTO Z";
		// param[0] is filter text appended after "where 1=1", and param[1] maps the named values
		// it uses.
		Object[] param = limit.getWhereHQL("Z");
		//不需要分页，直接进行查询,这里有条件，
		if(limit.getRowDisplayed()<1){
			return this.listWithNamePrams(hql + " where 1=1 "+ param[0] + " " + limit.getOrder("Z"),(Map)param[1]);
		} else{
			List list = this.listWithLimit(hql + " where 1=1 "+ param[0] + " " + limit.getOrder("Z"), (Map)param[1],
					 limit.getStartLineNum(), limit.getRowDisplayed());
			hql = "from YxProductTypeDTO Z";
			// Only the paged branch counts the matching rows and stores that total on limit; the
			// count query leaves out the order clause.
			limit.setTotalNum(this.countHql(hql + " where 1=1 "+ param[0], (Map)param[1]));
			return list;
		}
	}
  
  public List listByIds(String ids){
    // Ids that split to nothing give an empty list without a query.
    List<String> idList = splitIdList(ids);
    if (idList.isEmpty()) {
      return new ArrayList();
    }
    return getHibernateTemplate().findByNamedParam("from YxProductTypeDTO Z where Z.id in (:ids)", "ids", idList);
  }
  
  /**
   * Splits on commas, trims each piece, removes one pair of surrounding single quotes, collapses
   * '' to ', and skips blanks. For example "'x''y', z" gives [x'y, z], and null gives an empty
   * list.
   */
  private static List<String> splitIdList(String ids) {
    List<String> result = new ArrayList<String>();
    if (ids == null) {
      return result;
    }
    for (String part : ids.split(",")) {
      String v = part.trim();
      if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
        v = v.substring(1, v.length() - 1).replace("''", "'");
      }
      if (v.length() > 0) {
        result.add(v);
      }
    }
    return result;
  }
}
