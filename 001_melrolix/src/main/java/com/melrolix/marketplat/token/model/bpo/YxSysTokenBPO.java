/*
 * Passes token operations from the facade layer down to YxSysTokenDAO, which is injected through
 * the setter. Most methods forward directly. deleteTX first turns a comma-separated id string into
 * id-only DTOs for a batch delete. getTYxSysTokenForLock and updateSysTokenTX expose the DAO's
 * row-locking read and its time-conditioned update.
 */
package com.melrolix.marketplat.token.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.token.model.dao.YxSysTokenDAO;
import com.melrolix.marketplat.token.model.dto.TYxSysTokenDTO;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class YxSysTokenBPO extends BpoSupport{
	
	private YxSysTokenDAO myYxSysTokenDAO;

	/**
	 * 保存
	 */
	public void saveTX(TYxSysTokenDTO dto) throws AppException {
		myYxSysTokenDAO.save(dto);
	}

	/**
	 * 更新
	 */
	public void updateTX(TYxSysTokenDTO dto) throws AppException {
		myYxSysTokenDAO.update(dto);
	}

	/**
	 * 保存或更新
	 */
	public void saveOrUpdateTX(TYxSysTokenDTO dto) throws AppException {
		myYxSysTokenDAO.saveOrUpdate(dto);
	}

	/**
	 * 根据id删除
	 */
	public void deleteTX(String ids) throws AppException {
		// For example, "a,b" yields two DTOs carrying only the ids "a" and "b", and both are
		// passed to one deleteAll call.
		String id[] = ids.split(",");
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++)
		{
			list.add(new TYxSysTokenDTO(id[i]));
		}
		if (list.size() > 0)
		{
			myYxSysTokenDAO.deleteAll(list);
		}
	}

	/**
	 * 查询DTO
	 */
	public TYxSysTokenDTO get(String id) throws AppException {
		return (TYxSysTokenDTO) myYxSysTokenDAO.get(id);
	}

	/**
	 * 查询列表
	 */
	public List list(LimitInfo limit) throws AppException {
		return myYxSysTokenDAO.list(limit);
	}
	
	/**
	 * 查询
	 */
	public List listByIds(String ids) throws AppException {
		return myYxSysTokenDAO.listByIds(ids);
	}
	
	/***
	 * 获取yx_sys_token表中 TokenCode是tokencode的记录，并加行级锁锁住
	 * @param tokenCode
	 * @return
	 */
	public TYxSysTokenDTO getTYxSysTokenForLock(String tokenCode){
		// The row lock comes from the DAO query and lasts only as long as the surrounding
		// transaction.
		return myYxSysTokenDAO.getTYxSysTokenForLock(tokenCode);
	}

	/***
	 * 更新sysToken/
	 * @param tokenCode
	 * @return
	 */
	public int updateSysTokenTX(String tokenCode)throws ParseException{
		return myYxSysTokenDAO.updateSysToken(tokenCode);
	}

	public YxSysTokenDAO getMyYxSysTokenDAO() {
		return myYxSysTokenDAO;
	}

	public void setMyYxSysTokenDAO(YxSysTokenDAO myYxSysTokenDAO) {
		this.myYxSysTokenDAO = myYxSysTokenDAO;
	}

	
	
}
