/* Stand-in for the maker's framework class com.melrolix.framework.common.helper.SpringBeanHelper (not available). */
package com.melrolix.framework.common.helper;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.WebApplicationContext;

/**
 * Holds the web application context for code that runs without a request (jobs, start-up hooks).
 * It is a bean of the context itself, so it is filled as the context starts.
 */
public class SpringBeanHelper implements ApplicationContextAware {

	private static WebApplicationContext context;

	public void setApplicationContext(ApplicationContext applicationContext) {
		context = (WebApplicationContext) applicationContext;
	}

	public static WebApplicationContext getBeanContext() {
		return context;
	}
}
