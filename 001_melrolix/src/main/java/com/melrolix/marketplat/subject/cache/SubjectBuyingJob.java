/*
 * Refreshes the same buying cache when called, using the servlet context held by the Spring bean
 * helper, and logs the elapsed time.
 */
package com.melrolix.marketplat.subject.cache;

import com.melrolix.framework.common.helper.SpringBeanHelper;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.subject.cache.model.facade.CacheBuyingFacade;

/**
 * 刷新认购专题缓存
 */
public class SubjectBuyingJob {
    private static SinoLogger log =  SinoLogger.getLogger();
	
	public void refreshCache() {
		log.info("begin SubjectBuyingJob");
        long beginT = System.currentTimeMillis();
        
        CacheBuyingFacade myCacheBuyingFacade = (CacheBuyingFacade)SpringBeanHelper.getBeanContext().getBean("mySubjectCacheBuyingFacade");
    	// Unlike the start-up job, exceptions here are not caught and reach the caller.
    	myCacheBuyingFacade.refreshCache(SpringBeanHelper.getBeanContext().getServletContext());
        
        log.info("end SubjectBuyingJob cost time:" + (System.currentTimeMillis() - beginT));
	}	
}
