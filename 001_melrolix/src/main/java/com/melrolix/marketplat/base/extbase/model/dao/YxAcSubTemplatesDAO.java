package com.melrolix.marketplat.base.extbase.model.dao;

import com.melrolix.common.model.dao.DaoSupport;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcSubTemplatesDTO;

import java.util.Collection;

/**
 * 频道模块 子模块 数据操作逻辑类
 */
public class YxAcSubTemplatesDAO extends DaoSupport {

	/**
	 * 保存的DAO方法
	 * 
	 * @param dto
	 * @see save
	 */
	public void save(TYxAcSubTemplatesDTO dto) {
		getHibernateTemplate().save(dto);
	}

	/**
	 * 根据id获取对象的DAO方法
	 * 
	 * @param id
	 * @return
	 * @see get
	 */
	public TYxAcSubTemplatesDTO get(String id) {
		return ((TYxAcSubTemplatesDTO) getHibernateTemplate().get(TYxAcSubTemplatesDTO.class, id));
	}

	/**
	 * 删除对象的DAO方法
	 * 
	 * @param dto
	 * @see delete
	 */
	public void delete(TYxAcSubTemplatesDTO dto) {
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
	public void update(TYxAcSubTemplatesDTO dto) {
		getHibernateTemplate().update(dto);
	}

	/**
	 * 保存或者更新的DAO方法
	 * 
	 * @param dto
	 * @see saveOrUpdate
	 */
	public void saveOrUpdate(TYxAcSubTemplatesDTO dto) {
		getHibernateTemplate().saveOrUpdate(dto);
	}

}
