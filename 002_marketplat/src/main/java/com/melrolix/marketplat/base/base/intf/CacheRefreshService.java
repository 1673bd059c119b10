package com.melrolix.marketplat.base.base.intf;

/**
 * Every operation reports its outcome as a boolean, and none declares a checked exception.
 */
public interface CacheRefreshService {
	public boolean cacheRefresh();
	
	public boolean blackAndTargetRefresh(String activityID);
	/**
	 * 从缓存中移除黑名单和人群,根据活动ID
	 * @param actId
	 * @return
	 */
	public boolean blackAndTargetRemove(String actId);
	/**
	 * 更新奖品定义缓存
	 * @param actId 活动ID
	 * @param prizeId 奖品ID
	 * @param timeType 时间段
	 * @return
	 */
	public boolean updatePRWinToCache(String actId,String prizeId,String timeType);
	
	/**填充抽奖配置信息
	 * 仅含抽奖配置
	 * @return
	 */
	public boolean cacheLotteryInfo();
	
	public boolean isOccupied();
}
