package com.melrolix.marketplat.base.base.intf;

import java.util.Map;

/**
 * Raw maps; as with saving, the result's status defaults to success.
 */
public interface IActivityVerifyHandle {
	/**
	 * 这里是活动校验的真正实现入口
	 * @param reqParamMap
	 * @return
	 *          requestTime 请求时间（activityHandle 为true时以此为准）
	 *          activityId 活动id
	 *          pf 活动类型
	 *          status （处理情况）默认success
	 *          msg 描述信息
	 */
	public Map doActivityVerify(Map reqParamMap); 
}
