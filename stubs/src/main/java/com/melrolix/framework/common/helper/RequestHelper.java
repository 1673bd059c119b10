/* Stand-in for the maker's framework class com.melrolix.framework.common.helper.RequestHelper (not available). */
package com.melrolix.framework.common.helper;

import javax.servlet.http.HttpServletRequest;

public class RequestHelper {

	/** scheme://host:port/context, with no trailing slash. */
	public static String getBasePath(HttpServletRequest request) {
		return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
				+ request.getContextPath();
	}
}
