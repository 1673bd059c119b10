/*
 * Runs at application start: it fetches the group-buying facade from the Spring context and
 * refreshes its cache with the servlet context. A refresh failure is logged so startup can
 * continue, and the elapsed milliseconds are logged either way.
 */
package com.melrolix.marketplat.groupon.cache;

import com.melrolix.common.web.init.IAppInitJob;
import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.groupon.cache.model.facade.GroupBuyingFacade;

import javax.servlet.ServletContext;

public class GroupBuyingInit implements IAppInitJob{

	private static SinoLogger log = com.melrolix.framework.log.SinoLogger.getLogger();
	private GroupBuyingFacade myGroupBuyingFacade = null;
	@Override
	public void doJob(ServletContext cont) {
		log.info("begin GroupBuyingInit");
		long beginT = System.currentTimeMillis();
		// Looked up by bean name on each call instead of injected.
		myGroupBuyingFacade = (GroupBuyingFacade)SpringBeanHelper.getBeanContext().getBean("myGroupBuyingFacade");
		try{
			myGroupBuyingFacade.refreshCache(cont);
		}catch(Exception e){
			log.error("GroupBuyingInit 启动缓存失败",e); 
		}
		log.info(new StringBuilder("end GroupBuyingInit cost time:").append(System.currentTimeMillis()-beginT).toString());
	}

}
