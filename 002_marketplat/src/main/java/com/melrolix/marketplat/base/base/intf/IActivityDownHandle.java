package com.melrolix.marketplat.base.base.intf;

import java.util.Map;

/**
 * Raw maps; the result's status stays at failure unless the take-down succeeds.
 */
public interface IActivityDownHandle {
	/**
	 * 这里是活动下线的真正实现入口
	 * @param reqParamMap
	 * @return
	 *          requestTime 请求时间（activityHandle 为true时以此为准）
	 *          activityId 活动ID
	 *          pf 活动类型（默认值）
	 *          status (是否下线成功，默认失败)
	 *          msg 描述信息
	 */
	public Map doActivityDown(Map reqParamMap); 
}
