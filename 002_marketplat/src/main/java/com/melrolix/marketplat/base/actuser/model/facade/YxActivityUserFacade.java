package com.melrolix.marketplat.base.actuser.model.facade;

import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.Map;

/**
 * Counting contract shared by the blacklist, limited and target facades; each overload selects the
 * rows to count for an activity differently.
 */
public interface YxActivityUserFacade {
	
	/**
	 * 查询活动用户数量
	 * @param limit
	 * @return
	 * @throws AppException
	 */
	public int listSize(LimitInfo limit) throws AppException;

	/**
	 * 查询活动用户数量
	 * @param acId activityId
	 * @return
	 * @throws AppException
	 */
	public int listSize(String acId) throws AppException;
	/**
	 * 查询活动用户数量
	 * @param queryMap
	 * @return
	 * @throws AppException
	 */
	public int listSize(Map queryMap) throws AppException;
}
