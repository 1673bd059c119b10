/*
 * Business object for TYxAcCustomDisplayDTO records that delegates CRUD, paged listing and
 * id-string lookups to the injected YxAcCustomDisplayDAO. It converts comma-separated ids into
 * ID-only DTOs for deletion or into a quoted string for listing. It adds one query of its own, run
 * through the DAO's HibernateTemplate, that finds the display configuration for a data id, tag id
 * and template type.
 */
package com.melrolix.marketplat.base.extbase.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.extbase.model.dao.YxAcCustomDisplayDAO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomDisplayDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * TYxAcCustomDisplay BPO对象
 * 
 */
public class YxAcCustomDisplayBPO extends BpoSupport{ 

	/** 数据持久层对象 */
	private YxAcCustomDisplayDAO myYxAcCustomDisplayDAO;
 

	/**
	 *  新增服务（事务）
	 * @param dto 
	 */ 
	public void saveTX(TYxAcCustomDisplayDTO dto) throws AppException {
		myYxAcCustomDisplayDAO.save(dto);
	}

	/**
	 *  更新服务（事务）
	 * @param dto 
	 */
	public void updateTX(TYxAcCustomDisplayDTO dto) throws AppException {
		myYxAcCustomDisplayDAO.update(dto);	
	}
	/**
	 *  保存或者更新
	 * @param dto
	 * @throws AppException
	 */
	public void saveOrUpdateTX(TYxAcCustomDisplayDTO dto) throws AppException{
		myYxAcCustomDisplayDAO.saveOrUpdate(dto);
	}
	
	/**
	 *  删除服务（事务）
	 * @param ids 删除的ID字符串
	 */
	public void deleteTX(String ids) throws AppException {
		// Each comma-separated id becomes its own DTO, so "x,y" gives two, and all of them are
		// deleted in a single deleteAll call.
		String[] id = ids.split(",");
		List list = new ArrayList();
		for(int i = 0; i < id.length; i++) {
			list.add(new TYxAcCustomDisplayDTO(id[i]));
		}
		if(list.size() > 0) {
			myYxAcCustomDisplayDAO.deleteAll(list);
		}
	}

	/**
	 * 按ID获取对象 
	 * @param id 
	 * @return dto对象
	 */
	public TYxAcCustomDisplayDTO get(String id) throws AppException {
		
		return myYxAcCustomDisplayDAO.get(id);
	}

	/**
	 * 列表服务，查询所有符合条件的记录
	 * @param limit 分页信息
	 * @return List
	 */
	public List list(LimitInfo limit) throws AppException {
		return myYxAcCustomDisplayDAO.list(limit);
	}
	
	/**
	 * listByIds
	 * @param ids 逗号分隔的ID字符串
	 * @return
	 * @throws AppException
	 */
	public List listByIds(String ids) throws AppException {
		// "x,y" becomes "'x','y'" before the DAO receives it.
		ids = "'" + ids.replaceAll(",", "','") + "'";
		return myYxAcCustomDisplayDAO.listByIds(ids);
	}
	
	
	/**
	 * 获得 TYxAcCustomDisplay数据持久层对象
	 */ 
	public YxAcCustomDisplayDAO getMyYxAcCustomDisplayDAO() {
    	return myYxAcCustomDisplayDAO;
	}

	/**
	 * 设置 TYxAcCustomDisplay数据持久层对象
	 */
	public void setMyYxAcCustomDisplayDAO(YxAcCustomDisplayDAO myYxAcCustomDisplayDAO) {
		this.myYxAcCustomDisplayDAO = myYxAcCustomDisplayDAO;
	}
	/**
	 * 根据数据关联的数据ID和标签ID获取一个配置
	 * @param dataId 数据ID
	 * @param tagId  标签ID
	 * @param templateType  模版类型
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public TYxAcCustomDisplayDTO getCusomDisplayDTOByDataIdAndTagId(String dataId,String tagId,String templateType){
		// The three positional parameters are bound, in order, to dataId, tagId and templateType
		// from the Object array below.
		String hql="from TYxAcCustomDisplayDTO t where t.dataId = ? and t.tagId = ? and t.templateType = ?";
		List<TYxAcCustomDisplayDTO> displayDTOList=myYxAcCustomDisplayDAO.getHibernateTemplate().find(hql, new Object[] { dataId, tagId, templateType });
		// A result counts only when it is unique: no match and two or more matching rows both
		// return null, so callers cannot tell those two cases apart.
		if(displayDTOList.size()==1){
			return displayDTOList.get(0);
		}
		return null;
	}
	
}
