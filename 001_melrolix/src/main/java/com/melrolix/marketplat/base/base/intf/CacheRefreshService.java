/*
 * Declares a cache refresh contract: a full refresh, a refresh and a removal keyed by one string,
 * an update of a phone number's entry, caching lottery data and an occupancy check, each returning
 * a boolean.
 */
package com.melrolix.marketplat.base.base.intf;

public interface CacheRefreshService {
	/** 
	* <li>所有属于该刷新服务全部刷新</li>
	 */
	boolean cacheRefresh();
	/** 
	* <li>黑名单和定向营销刷新</li>
	 */
	boolean blackAndTargetRefresh(String blackorTarget);
	
	/**
	* <li>移除黑名单和定向营销</li>
	 */
	boolean blackAndTargetRemove(String blackorTarget);
	
	/**
	* <li>更新缓存中的中奖信息</li>
	 */
	boolean updatePRWinToCache(String phonenum, String rule, String limit, String limitSql);
	
	/**
	* <li>缓存抽奖信息</li>
	 */
	boolean cacheLotteryInfo();
	
	/** 
	* <li>刷新服务是否被占用</li>
	 */
	public boolean isOccupied();
}
