/* Stand-in for the maker's framework interface com.melrolix.common.web.init.IAppInitJob (not available). */
package com.melrolix.common.web.init;

import javax.servlet.ServletContext;

/**
 * A job run once when the web application starts.
 */
public interface IAppInitJob {

	void doJob(ServletContext context);
}
