/*
 * Business object for TYxAcCustomClobDTO records: each CRUD and paged list method delegates
 * directly to the YxAcCustomClobDAO injected through its setter. The id-string methods do the only
 * conversion, building ID-only DTOs for a batch delete and a single-quoted id string for a batch
 * lookup.
 */
package com.melrolix.marketplat.base.extbase.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.extbase.model.dao.YxAcCustomClobDAO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomClobDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * TYxAcCustomClob BPO对象
 * 
 */
public class YxAcCustomClobBPO extends BpoSupport{ 

	/** 数据持久层对象 */
	private YxAcCustomClobDAO myYxAcCustomClobDAO;
 

	/**
	 *  新增服务（事务）
	 * @param dto 
	 */ 
	public void saveTX(TYxAcCustomClobDTO dto) throws AppException {
		myYxAcCustomClobDAO.save(dto);
	}

	/**
	 *  更新服务（事务）
	 * @param dto 
	 */
	public void updateTX(TYxAcCustomClobDTO dto) throws AppException {
		myYxAcCustomClobDAO.update(dto);	
	}
	/**
	 *  保存或者更新
	 * @param dto
	 * @throws AppException
	 */
	public void saveOrUpdateTX(TYxAcCustomClobDTO dto) throws AppException{
		myYxAcCustomClobDAO.saveOrUpdate(dto);
	}
	
	/**
	 *  删除服务（事务）
	 * @param ids 删除的ID字符串
	 */
	public void deleteTX(String ids) throws AppException {
		// The split does no trimming, so "7, 8" gives the ids "7" and " 8", each wrapped in a
		// TYxAcCustomClobDTO; a null ids throws before the DAO is reached.
		String[] id = ids.split(",");
		List list = new ArrayList();
		for(int i = 0; i < id.length; i++) {
			list.add(new TYxAcCustomClobDTO(id[i]));
		}
		if(list.size() > 0) {
			myYxAcCustomClobDAO.deleteAll(list);
		}
	}

	/**
	 * 按ID获取对象 
	 * @param id 
	 * @return dto对象
	 */
	public TYxAcCustomClobDTO get(String id) throws AppException {
		
		return myYxAcCustomClobDAO.get(id);
	}

	/**
	 * 列表服务，查询所有符合条件的记录
	 * @param limit 分页信息
	 * @return List
	 */
	public List list(LimitInfo limit) throws AppException {
		return myYxAcCustomClobDAO.list(limit);
	}
	
	/**
	 * listByIds
	 * @param ids 逗号分隔的ID字符串
	 * @return
	 * @throws AppException
	 */
	public List listByIds(String ids) throws AppException {
		// "7,8" becomes "'7','8'" before it is passed to listByIds.
		ids = "'" + ids.replaceAll(",", "','") + "'";
		return myYxAcCustomClobDAO.listByIds(ids);
	}
	
	
	/**
	 * 获得 TYxAcCustomClob数据持久层对象
	 */ 
	public YxAcCustomClobDAO getMyYxAcCustomClobDAO() {
    	return myYxAcCustomClobDAO;
	}

	/**
	 * 设置 TYxAcCustomClob数据持久层对象
	 */
	public void setMyYxAcCustomClobDAO(YxAcCustomClobDAO myYxAcCustomClobDAO) {
		this.myYxAcCustomClobDAO = myYxAcCustomClobDAO;
	}

	
}
