/*
 * Refreshes every cache when Quartz triggers it, fetching the CacheAllBPO bean from the Spring
 * context on each run and logging start and end times.
 */
package com.melrolix.marketplat.base.cache;

import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.cache.model.bpo.CacheAllBPO;

import java.util.Date;

import org.quartz.JobExecutionException;

/**
 * @description: quartz定时器是通过配置文件自动生成的对象，通过spring的context获得对象（不需要通过set获取对象）
 */
public class CacheJob {

	private static SinoLogger log = SinoLogger.getLogger();
	private CacheAllBPO myCacheAllBPO=null;
			
	/**
	 * 刷新全部缓存
	 */
	public void refreshCache() throws JobExecutionException {
		log.info("开始时间.........time="+new Date().toString());
		// The bean is looked up on every run rather than injected, and an exception from the
		// refresh is not caught here.
		myCacheAllBPO=(CacheAllBPO)SpringBeanHelper.getBeanContext().getBean("myCacheAllBPO");
		  myCacheAllBPO.refreshCacheAll();
		log.info("结束时间........time="+new Date().toString());
	}
	
	 
}
