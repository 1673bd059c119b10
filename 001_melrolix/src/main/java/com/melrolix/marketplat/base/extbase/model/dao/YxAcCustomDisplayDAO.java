package com.melrolix.marketplat.base.extbase.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 预留的字符表 数据操作逻辑类
 */
public class YxAcCustomDisplayDAO extends DaoSupport {

	/**
	 * 保存的DAO方法
	 * 
	 * @param dto
	 * @see save
	 */
	public void save(TYxAcCustomDisplayDTO dto) {
		getHibernateTemplate().save(dto);
	}

	/**
	 * 根据id获取对象的DAO方法
	 * 
	 * @param id
	 * @return
	 * @see get
	 */
	public TYxAcCustomDisplayDTO get(String id) {
		return ((TYxAcCustomDisplayDTO) getHibernateTemplate().get(TYxAcCustomDisplayDTO.class, id));
	}

	/**
	 * 删除对象的DAO方法
	 * 
	 * @param dto
	 * @see delete
	 */
	public void delete(TYxAcCustomDisplayDTO dto) {
		getHibernateTemplate().delete(dto);
	}

	/**
	 * 删除一个集合的对象
	 * 
	 * @param collection
	 * @see deleteAll
	 */
	public void deleteAll(Collection collection) {
		getHibernateTemplate().deleteAll(collection);
	}

	/**
	 * 更新对象的DAO方法
	 * 
	 * @param dto
	 * @see update
	 */
	public void update(TYxAcCustomDisplayDTO dto) {
		getHibernateTemplate().update(dto);
	}

	/**
	 * 保存或者更新的DAO方法
	 * 
	 * @param dto
	 * @see saveOrUpdate
	 */
	public void saveOrUpdate(TYxAcCustomDisplayDTO dto) {
		getHibernateTemplate().saveOrUpdate(dto);
	}

	/**
	 * 列表查询
	 * 
	 * @param limit
	 * @return
	 * @see list
	 */
	public List list(LimitInfo limit) {
		//查询的sql语句
		String hql = "from TYxAcCustomDisplayDTO Z";
		//查询条件-各查询字段及其传入参数值(用于hibernate 条件查询，即where子句部分)
		Object[] param = limit.getWhereHQL("Z");
		//查询的结果集合
		List list;
		//if(limit.getRowDisplayed()<1)或if(limit.getRowDisplayed()>0)应该视页面分页情况而定
		if (limit.getRowDisplayed() < 1)
		//参数:(1)查询语句(含排序)，(2)字段/值对
			return listWithNamePrams(hql + " where 1=1 " + param[0]+ " " +limit.getOrder("Z"), (Map)param[1]);
		else {
		//使用hibernate条件查询的满足分页条件的查询方法,参数:(1)查询语句
		//(2)字段/值对,(3)开始记录行号,(4)每页显示的记录数
			list = this.listWithLimit(hql + " where 1=1 " + param[0]+ " " +limit.getOrder("Z"), (Map)param[1], limit.getStartLineNum(), limit.getRowDisplayed());
            String totalHQl = "from TYxAcCustomDisplayDTO Z";
            limit.setTotalNum(this.countHql(totalHQl + " where 1=1 " + param[0], (Map)param[1]));
            return list;
		}
	}

	public List listByIds(String ids) {
		return getHibernateTemplate().find("from TYxAcCustomDisplayDTO Z where Z.id in (" + ids + ")");
	}

}
