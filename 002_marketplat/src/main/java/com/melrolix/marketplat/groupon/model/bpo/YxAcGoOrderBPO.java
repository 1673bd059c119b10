/*
 * Exposes group-buy order operations over one injected DAO, mostly as direct pass-through calls.
 * Delete and id-list lookups turn a comma-separated id string into a list of single-quoted values,
 * with inner single quotes doubled, before handing it to the DAO.
 */
package com.melrolix.marketplat.groupon.model.bpo;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.model.bpo.BpoSupport;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcGoOrderDTO;
import com.melrolix.marketplat.groupon.model.dao.YxAcGoOrderDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 说明：团购订单管理业务逻辑
 * 
 */
public class YxAcGoOrderBPO extends BpoSupport
{
	private YxAcGoOrderDAO myYxAcGoOrderDAO;

	/**
	 * 新增团购订单提交事务
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void saveTX(TYxAcGoOrderDTO dto) throws AppException
	{
		myYxAcGoOrderDAO.save(dto);
	}

	/**
	 * 修改团购订单提交事务
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void updateTX(TYxAcGoOrderDTO dto) throws AppException
	{
		myYxAcGoOrderDAO.update(dto);
	}

	/**
	 * 保存或更新团购订单提交事务
	 * 
	 * @param dto
	 * @throws AppException
	 */
	public void saveOrUpdateTX(TYxAcGoOrderDTO dto) throws AppException
	{
		myYxAcGoOrderDAO.saveOrUpdate(dto);
	}

	/**
	 * 删除团购订单提交事务
	 * 
	 * @param ids
	 *            id的列表，逗号分割
	 * @throws AppException
	 */
	public void deleteTX(String ids) throws AppException
	{
		// For example, "1,2" yields '1','2'. Input "," splits to no elements, so idss stays empty
		// and nothing is deleted.
		String[] id = ids.split(",");
		String idss = "";
		List list = new ArrayList();
		for (int i = 0; i < id.length; i++)
		{
			// 单引号转义
			if (i == 0)
			{
				idss = "'" + id[i].replace("'", "''") + "'";
			}
			else
			{
				idss += "," + "'" + id[i].replace("'", "''") + "'";
			}
		}
		if (!"".equals(idss) && idss != null)
		{
			// Both DAO deletes get the same quoted list, first deleteAll and then deleteAll1.
			myYxAcGoOrderDAO.deleteAll(idss);
			myYxAcGoOrderDAO.deleteAll1(idss);
		}
	}

	/**
	 * 获取团购订单记录信息
	 * 
	 * @param id
	 *            信息表ID
	 * @return
	 * @throws AppException
	 */
	public TYxAcGoOrderDTO get(String id) throws AppException
	{
		return myYxAcGoOrderDAO.get(id);
	}

	public long getUserBuyNum(String acId, String userId) throws Exception
	{
		return myYxAcGoOrderDAO.getUserBuyNum(acId, userId);

	}

	/**
	 * 按条件查询团购订单记录列表
	 * 
	 * @return 团购订单记录列表
	 * @throws AppException
	 */
	public List list(Map map, LimitInfo limit) throws AppException
	{
		return myYxAcGoOrderDAO.list(map, limit);
	}

	/**
	 * 查询选择的团购订单记录列表
	 * 
	 * @param ids
	 *            ID列表，用逗号分割，示例：100,101
	 * @return 团购订单记录列表
	 * @throws AppException
	 */
	public List listByIds(String ids) throws AppException
	{
		// Quotes are doubled before commas are replaced, so the quotes added around commas are not
		// doubled themselves. "100,101" becomes '100','101'.
		ids = "'" + ids.replace("'", "''").replaceAll(",", "','") + "'";
		return myYxAcGoOrderDAO.listByIds(ids);
	}

	public YxAcGoOrderDAO getMyYxAcGoOrderDAO()
	{
		return myYxAcGoOrderDAO;
	}

	public void setMyYxAcGoOrderDAO(YxAcGoOrderDAO myYxAcGoOrderDAO)
	{
		this.myYxAcGoOrderDAO = myYxAcGoOrderDAO;
	}
}
