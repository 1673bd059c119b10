/*
 * Loads area data through the myCacheAllBPO bean when the web application starts. doJob looks the
 * bean up, then hands the ServletContext to listArea. Any failure there is logged rather than
 * rethrown.
 */
package com.melrolix.marketplat.base.cache;

import com.melrolix.common.web.init.IAppInitJob;
import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.cache.model.bpo.CacheAllBPO;

import java.util.Date;

import javax.servlet.ServletContext;

public class CacheJobInit implements IAppInitJob {

    private static SinoLogger log = SinoLogger.getLogger();

	private CacheAllBPO myCacheAllBPO;

	public void doJob(ServletContext servletContext) {
		log.info("CacheJobInit 刷新缓存开始.........time="+new Date().toString());
		myCacheAllBPO=(CacheAllBPO) SpringBeanHelper.getBeanContext().getBean("myCacheAllBPO");	
		// Only listArea is guarded; an exception from the bean lookup still escapes doJob.
		try {
			//强刷缓存
			this.myCacheAllBPO.listArea(servletContext);
			
		} catch (Exception e) {
			log.error("CacheJobInit 启动缓存失败",e);
		}
		// This line runs even after a logged failure.
		log.info("CacheJobInit刷新缓存结束.........time="+new Date().toString());
	}

}
