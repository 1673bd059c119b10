package com.melrolix.marketplat.base.base.intf;

import java.util.Map;

/**
 * Both maps are raw, so the result keys listed below hold only by convention.
 */
public interface IActivityCacheRefreshHandle {
	/**
	 * 这里是后台活动缓存刷新的真正入口
	 * @param reqParamMap
	 * @return
	 *          requestTime 请求时间
	 *          activityId 活动id
	 *          pf 平台
	 *          type 操作类型
	 *          status 处理情况
	 *          msg 描述信息
	 */
	public Map doRealRefresh(Map reqParamMap); 
}
