/*
 * Exposes prize records of activity products over one injected DAO, mostly as direct pass-through
 * calls. Deletion builds one DTO per comma-separated id, while id-list lookup builds a quoted SQL
 * value list.
 */
package com.melrolix.marketplat.groupon.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcProductPrizeDTO;
import com.melrolix.marketplat.groupon.model.dao.YxAcProductPrizeDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：信息管理业务逻辑
 * 
 */
public class YxAcProductPrizeBPO extends BpoSupport
{
	private YxAcProductPrizeDAO myYxAcProductPrizeDAO;

	/**
	 * 新增信息提交事务
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void saveTX(TYxAcProductPrizeDTO dto) throws AppException
	{
		myYxAcProductPrizeDAO.save(dto);
	}

	/**
	 * 修改信息提交事务
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void updateTX(TYxAcProductPrizeDTO dto) throws AppException
	{
		myYxAcProductPrizeDAO.update(dto);
	}

	/**
	 * 保存或更新信息提交事务
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void saveOrUpdateTX(TYxAcProductPrizeDTO dto) throws AppException
	{
		myYxAcProductPrizeDAO.saveOrUpdate(dto);
	}

	/**
	 * 删除信息提交事务
	 * 
	 * @param ids
	 *            id的列表，逗号分割
	 * @throws AppException
	 */
	public void deleteTX(String ids) throws AppException
	{
		// Each id becomes a DTO built from that id alone, and the DAO deletes the whole list in
		// one call.
		String[] id = ids.split(",");
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++)
		{
			list.add(new TYxAcProductPrizeDTO(id[i]));
		}
		// Input such as "," splits to no ids, so the DAO is not called.
		if (list.size() > 0)
		{
			myYxAcProductPrizeDAO.deleteAll(list);
		}
	}

	/**
	 * 获取信息记录信息
	 * 
	 * @param id
	 *            信息表ID
	 * @return
	 * @throws AppException
	 */
	public TYxAcProductPrizeDTO get(String id) throws AppException
	{
		return myYxAcProductPrizeDAO.get(id);
	}

	/**
	 * 分页查询信息记录列表
	 * 
	 * @return 信息记录列表
	 * @throws AppException
	 */
	public List list(LimitInfo limit) throws AppException
	{
		return myYxAcProductPrizeDAO.list(limit);
	}

	/**
	 * 查询选择的信息记录列表
	 * 
	 * @param ids
	 *            ID列表，用逗号分割，示例：100,101
	 * @return 信息记录列表
	 * @throws AppException
	 */
	public List listByIds(String ids) throws AppException
	{
		// Doubling quotes before replacing commas keeps the added delimiters intact. For example,
		// "100,101" becomes '100','101' and "a'b" becomes 'a''b'.
		ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
		return myYxAcProductPrizeDAO.listByIds(ids);
	}

	public YxAcProductPrizeDAO getMyYxAcProductPrizeDAO()
	{
		return myYxAcProductPrizeDAO;
	}

	public void setMyYxAcProductPrizeDAO(YxAcProductPrizeDAO myYxAcProductPrizeDAO)
	{
		this.myYxAcProductPrizeDAO = myYxAcProductPrizeDAO;
	}
}
