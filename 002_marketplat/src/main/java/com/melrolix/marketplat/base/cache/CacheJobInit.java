/*
 * Loads area data into the cache at application start, using the CacheAllBPO bean taken from the
 * Spring context and passing it the servlet context.
 */
package com.melrolix.marketplat.base.cache;

import com.melrolix.common.web.init.IAppInitJob;
import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.cache.model.bpo.CacheAllBPO;

import java.util.Date;

import javax.servlet.ServletContext;

/**
 * @Description:
 *       应用启动时加载缓存，通过spring的context获得对象（不需要通过set获取对象）
 */
public class CacheJobInit implements IAppInitJob {

	private static SinoLogger log = SinoLogger.getLogger();
	private CacheAllBPO myCacheAllBPO = null;

	/**
	 * 启动时加载地区缓存
	 */
	public void doJob(ServletContext servletContext) {
		log.info("CacheJobInit 刷新缓存开始.........time=" + new Date().toString());
		myCacheAllBPO = (CacheAllBPO) SpringBeanHelper.getBeanContext().getBean("myCacheAllBPO");
		// A failure is logged and swallowed so startup goes on, and the end-time line is still
		// written.
		try {
			myCacheAllBPO.listArea(servletContext);
		} catch (Exception e) {
			log.error("CacheJobInit 启动缓存失败", e);
		}
		log.info("CacheJobInit刷新缓存结束.........time=" + new Date().toString());
	}

}
