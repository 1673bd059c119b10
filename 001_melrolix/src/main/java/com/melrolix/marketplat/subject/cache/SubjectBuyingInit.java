/*
 * At application start-up, fetches the mySubjectCacheBuyingFacade bean from the Spring context and
 * asks it to refresh the buying cache for this servlet context, logging how long it took.
 */
package com.melrolix.marketplat.subject.cache;

import com.melrolix.common.web.init.IAppInitJob;
import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.subject.cache.model.facade.CacheBuyingFacade;

import javax.servlet.ServletContext;

/**
 * 启动时加载认购专题缓存
 */
public class SubjectBuyingInit implements IAppInitJob{
    private static SinoLogger log =  SinoLogger.getLogger();
	
	public void doJob(ServletContext cont) {
		log.info("begin SubjectBuyingInit");
        long beginT = System.currentTimeMillis();
        
        CacheBuyingFacade myCacheBuyingFacade = (CacheBuyingFacade)SpringBeanHelper.getBeanContext().getBean("mySubjectCacheBuyingFacade");
    	// A refresh failure is logged and swallowed so start-up continues; the bean lookup above
    	// sits outside this try.
    	try {
        	myCacheBuyingFacade.refreshCache(cont);	
    	}catch(Exception e) {
        	log.error("SubjectBuyingInit 启动缓存失败", e);
        }
        
        
        
        log.info("end SubjectBuyingInit cost time:" + (System.currentTimeMillis() - beginT));
	}

}
