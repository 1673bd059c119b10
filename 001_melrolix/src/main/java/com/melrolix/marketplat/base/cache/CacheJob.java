/*
 * Runs a full cache refresh: refreshCache fetches the myCacheAllBPO bean from the Spring context
 * and calls its refreshCacheAll, logging the start and end times.
 */
package com.melrolix.marketplat.base.cache;

import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.cache.model.bpo.CacheAllBPO;

import java.util.Date;

import org.quartz.JobExecutionException;

public class CacheJob {

    private static SinoLogger log = SinoLogger.getLogger();

	private CacheAllBPO myCacheAllBPO;

	public void refreshCache() throws JobExecutionException {
		log.info("开始时间.........time="+new Date().toString());
		// The bean is looked up on every run, and the field is overwritten each time. Nothing here
		// catches exceptions, so they propagate to the caller.
		myCacheAllBPO=(CacheAllBPO) SpringBeanHelper.getBeanContext().getBean("myCacheAllBPO");	
		//刷新缓存
		myCacheAllBPO.refreshCacheAll();
		
		log.info("结束时间........time="+new Date().toString());
	}

}
