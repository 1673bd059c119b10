/* Stand-in for the maker's framework start-up runner (not available), which runs the program's
   IAppInitJobs once when the web application starts. */
package com.melrolix.common.web.init;

import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Runs, in the order given, the IAppInitJob classes named in the context-param "appInitJobs"
 * (separated by commas or white space), each on the Spring bean of its class where the context has one
 * (a job wired with its services), else on a new instance. Registered in web.xml after Spring's
 * ContextLoaderListener, so the jobs find their beans through SpringBeanHelper.
 */
public class AppInitListener implements ServletContextListener {

	public static final String JOBS_PARAM = "appInitJobs";

	public void contextInitialized(ServletContextEvent event) {
		ServletContext context = event.getServletContext();
		String jobs = context.getInitParameter(JOBS_PARAM);
		if (jobs == null) {
			return;
		}
		for (String name : jobs.trim().split("[,\\s]+")) {
			if (name.length() == 0) {
				continue;
			}
			IAppInitJob job;
			try {
				Class<?> type = Class.forName(name);
				WebApplicationContext spring = WebApplicationContextUtils.getWebApplicationContext(context);
				Map<String, ?> beans = spring == null ? null : spring.getBeansOfType(type);
				job = (IAppInitJob) (beans == null || beans.isEmpty() ? type.newInstance() : beans.values().iterator().next());
			} catch (Exception e) {
				throw new IllegalStateException("cannot create start-up job " + name, e);
			}
			context.log("start-up job " + name);
			job.doJob(context);
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
	}
}
