/* Stand-in for the maker's framework start-up runner (not available), which runs the program's
   IAppInitJobs once when the web application starts. */
package com.melrolix.common.web.init;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Runs, in the order given, the IAppInitJob classes named in the context-param "appInitJobs"
 * (separated by commas or white space), each on a new instance. Registered in web.xml after
 * Spring's ContextLoaderListener, so the jobs find their beans through SpringBeanHelper.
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
				job = (IAppInitJob) Class.forName(name).newInstance();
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
