package com.melrolix.marketplat.base.base.intf;

import java.util.Map;

/**
 * Raw maps; the result's status defaults to failure and changes only on success.
 */
public interface IActivityUpHandle {
	/**
	 * 这里是活动上线的真正实现入口
	 * @param reqParamMap
	 * @return
	 *          requestTime 请求时间（activityHandle 为true时以此为准）
	 *          activityId 活动ID
	 *          pf 活动类型（默认值）
	 *          status (默认失败，处理成功改变值)
	 *          msg 描述信息
	 */
	public Map doActivityUp(Map reqParamMap); 
}
