/*
 * Business object for TYxAcContentStyleDTO records that passes save, update, save-or-update,
 * delete, get and paged list calls straight to the YxAcContentStyleDAO, which must be injected
 * through its setter before use. Its only logic of its own turns comma-separated id strings into
 * the forms the DAO takes: a list of DTOs for deletion and a quoted string for lookup.
 */
package com.melrolix.marketplat.base.extbase.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.extbase.model.dao.YxAcContentStyleDAO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcContentStyleDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * TYxAcContentStyle BPO对象
 * 
 */
public class YxAcContentStyleBPO extends BpoSupport{ 

	/** 数据持久层对象 */
	private YxAcContentStyleDAO myYxAcContentStyleDAO;
 

	/**
	 *  新增服务（事务）
	 * @param dto 
	 */ 
	public void saveTX(TYxAcContentStyleDTO dto) throws AppException {
		myYxAcContentStyleDAO.save(dto);
	}

	/**
	 *  更新服务（事务）
	 * @param dto 
	 */
	public void updateTX(TYxAcContentStyleDTO dto) throws AppException {
		myYxAcContentStyleDAO.update(dto);	
	}
	/**
	 *  保存或者更新
	 * @param dto
	 * @throws AppException
	 */
	public void saveOrUpdateTX(TYxAcContentStyleDTO dto) throws AppException{
		myYxAcContentStyleDAO.saveOrUpdate(dto);
	}
	
	/**
	 *  删除服务（事务）
	 * @param ids 删除的ID字符串
	 */
	public void deleteTX(String ids) throws AppException {
		// ids must not be null; "1,2" yields two DTOs built from the ids alone, and they go to
		// deleteAll in one call.
		String[] id = ids.split(",");
		List list = new ArrayList();
		for(int i = 0; i < id.length; i++) {
			list.add(new TYxAcContentStyleDTO(id[i]));
		}
		if(list.size() > 0) {
			myYxAcContentStyleDAO.deleteAll(list);
		}
	}

	/**
	 * 按ID获取对象 
	 * @param id 
	 * @return dto对象
	 */
	public TYxAcContentStyleDTO get(String id) throws AppException {
		
		return myYxAcContentStyleDAO.get(id);
	}

	/**
	 * 列表服务，查询所有符合条件的记录
	 * @param limit 分页信息
	 * @return List
	 */
	public List list(LimitInfo limit) throws AppException {
		return myYxAcContentStyleDAO.list(limit);
	}
	
	/**
	 * listByIds
	 * @param ids 逗号分隔的ID字符串
	 * @return
	 * @throws AppException
	 */
	public List listByIds(String ids) throws AppException {
		// Each id is wrapped in single quotes, so "1,2" becomes "'1','2'", and the DAO receives
		// that whole string.
		ids = "'" + ids.replaceAll(",", "','") + "'";
		return myYxAcContentStyleDAO.listByIds(ids);
	}
	
	
	/**
	 * 获得 TYxAcContentStyle数据持久层对象
	 */ 
	public YxAcContentStyleDAO getMyYxAcContentStyleDAO() {
    	return myYxAcContentStyleDAO;
	}

	/**
	 * 设置 TYxAcContentStyle数据持久层对象
	 */
	public void setMyYxAcContentStyleDAO(
			YxAcContentStyleDAO myYxAcContentStyleDAO) {
		this.myYxAcContentStyleDAO = myYxAcContentStyleDAO;
	}

	
}
