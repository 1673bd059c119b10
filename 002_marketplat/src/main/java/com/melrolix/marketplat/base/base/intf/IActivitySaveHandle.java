package com.melrolix.marketplat.base.base.intf;

import java.util.Map;

/**
 * Raw maps; unlike up and down, the result's status defaults to success.
 */
public interface IActivitySaveHandle {
	/**
	 * 这里是活动保存的真正实现入口
	 * @param reqParamMap
	 * @return
	 *          requestTime 请求时间（activityHandle 为true时以此为准）
	 *          activityId 活动id
	 *          pf 活动类型
	 *          status （处理情况）默认success
	 *          msg 描述信息
	 */
	public Map doActivitySave(Map reqParamMap); 
}
