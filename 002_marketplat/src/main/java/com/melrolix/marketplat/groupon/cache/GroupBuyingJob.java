/*
 * Refreshes the group-buying cache on a schedule, the same way as at startup, but takes the
 * servlet context from the Spring helper. There is no catch here, so a refresh exception reaches
 * the caller and the end-time log line is skipped.
 */
package com.melrolix.marketplat.groupon.cache;

import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.groupon.cache.model.facade.GroupBuyingFacade;

/**
 * 
 * @Description: 团购缓存刷新定时任务
 */
public class GroupBuyingJob {

	private static SinoLogger log = com.melrolix.framework.log.SinoLogger.getLogger();
	private GroupBuyingFacade myGroupBuyingFacade = null;

	public void refreshCache() {
		log.info("begin GroupBuyingJob");
		long beginT = System.currentTimeMillis();
		myGroupBuyingFacade = (GroupBuyingFacade)SpringBeanHelper.getBeanContext().getBean("myGroupBuyingFacade");
		myGroupBuyingFacade.refreshCache(SpringBeanHelper.getBeanContext().getServletContext());
		log.info(new StringBuilder("end GroupBuyingJob cost time:").append(System.currentTimeMillis()-beginT).toString());
	}

}
