package com.melrolix.marketplat.base.base.model.facade;

import com.melrolix.marketplat.base.precondition.model.vo.FrequencyBean;

/**
 * @ClassName: YxActivityCommonFacade
 * @Description: 活动参与次数查询的公共 facade，默认实现均返回0
 */
public abstract class YxActivityCommonFacade {
	/**
	 * <pre>
	 * 获取当前条件关联的活动ID,获取已经参与的次数；
	 * </pre>
	 * @param frequency
	 * @return
	 * @throws Exception 
	 */
	public int getCurrActTimes(FrequencyBean frequency) throws Exception {
		// The default returns 0. Subclasses that count participations must override this method.
		return 0;
	}
	
	/**
	 * <pre>
	 * 获取用户已经参与活动的次数；
	 * </pre>
	 * @param coId
	 * @param acUserId
	 * @return
	 * @throws Exception
	 */
	public long getActTimes(String coId, String acUserId) throws Exception {
		// The default also returns 0 regardless of coId or acUserId.
		return 0;
	}
}
