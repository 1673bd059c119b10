package com.melrolix.marketplat.common.filter;

/**
 * UserLevelAuthFilter builds an XFire client proxy from this interface.
 */
public interface B2bTuanGouService {

	/**
	 * 获取用户登陆信息接口
	 * @param sessionId
	 * @param uuId
	 * @return
	 */
	LoginUserInfo getUserInfo(String sessionId, String uuId);
	
}
