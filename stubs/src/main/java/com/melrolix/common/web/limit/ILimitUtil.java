/* Stand-in for the maker's framework interface com.melrolix.common.web.limit.ILimitUtil (not available). */
package com.melrolix.common.web.limit;

import javax.servlet.http.HttpServletRequest;

public interface ILimitUtil {

	LimitInfo getLimitInfo(HttpServletRequest request, String tableId, int defaultRows);

	void setLimitInfo(HttpServletRequest request, LimitInfo limit);
}
