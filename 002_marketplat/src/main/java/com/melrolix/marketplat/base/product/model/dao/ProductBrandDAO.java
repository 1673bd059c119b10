/*
 * Reads and writes product brand records through the Hibernate template inherited from DaoSupport.
 * Single records are saved, loaded, updated or deleted directly. Listing is driven by a LimitInfo,
 * with or without paging. Several brands can be looked up from one comma-separated id string,
 * which is first split into plain values so it can be bound as a single named list parameter.
 */
package com.melrolix.marketplat.base.product.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.YxProductBrandDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ProductBrandDAO extends DaoSupport{
  
  /**
   * 保存品牌信息
   * @param dto
   */
  public void save(YxProductBrandDTO dto) {
    getHibernateTemplate().save(dto);
  }
  
  /**
   * 根据主键值获取品牌信息
   * @param id  主键值
   * @return
   */
  public YxProductBrandDTO get(String id) {
    // Hibernate get returns null when no brand row has this id.
    return (YxProductBrandDTO) getHibernateTemplate().get(YxProductBrandDTO.class, id);
  }
  
  /**
   * 删除品牌信息
   * @param dto
   */
  public void delete(YxProductBrandDTO dto) {
    getHibernateTemplate().delete(dto);
  }
  
  /**
   * 删除集合中的品牌集合
   * @param collection
   */
  public void deleteAll(Collection collection) {
    getHibernateTemplate().deleteAll(collection);
  }
  
  /**
   * 更新品牌信息
   * */
  public void update(YxProductBrandDTO dto) {
    getHibernateTemplate().update(dto);
  }
  
  /**
   * 保存或者更新品牌信息
   */
  public void saveOrUpdate(YxProductBrandDTO dto) {
    getHibernateTemplate().saveOrUpdate(dto);
  }
  
  /**
   * 获取品牌信息列表
   * @param limit
   * @return
   */
  public List list(LimitInfo limit){
		String hql = "from YxProductBrandDTO Z";
		// param[0] is HQL filter text appended after "where 1=1", and param[1] is the map of named
		// values that this text refers to.
		Object[] param = limit.getWhereHQL("Z");
		//不需要分页，直接进行查询,这里有条件，
		if(limit.getRowDisplayed()<1){
			return this.listWithNamePrams(hql + " where 1=1 "+ param[0] + " " + limit.getOrder("Z"),(Map)param[1]);
		} else{
			List list = this.listWithLimit(hql + " where 1=1 "+ param[0] + " " + limit.getOrder("Z"), (Map)param[1],
					 limit.getStartLineNum(), limit.getRowDisplayed());
			hql = "from YxProductBrandDTO Z";
			// The count query repeats the same filter without the order clause, and its result is
			// stored as the total on limit.
			limit.setTotalNum(this.countHql(hql + " where 1=1 "+ param[0], (Map)param[1]));
			return list;
		}
	}
  
  /**
   * 根据主键值获取品牌列表
   * @param ids
   * @return
   */
  public List listByIds(String ids){
    List<String> idList = splitIdList(ids);
    // With no usable ids the method returns an empty list without running a query.
    if (idList.isEmpty()) {
      return new ArrayList();
    }
    return getHibernateTemplate().findByNamedParam("from YxProductBrandDTO Z where Z.id in (:ids)", "ids", idList);
  }
  
  /**
   * Turns a comma-separated id string into plain values: each piece is trimmed, one pair of
   * surrounding single quotes is removed and doubled quotes are reduced, and empty pieces are
   * skipped. For example "'a', 'b''c',,d" gives [a, b'c, d], and null gives an empty list.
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
