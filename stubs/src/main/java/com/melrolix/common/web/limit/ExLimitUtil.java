/* Stand-in for the maker's framework class com.melrolix.common.web.limit.ExLimitUtil (not available). */
package com.melrolix.common.web.limit;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads the paging and sort of the list table tableId from the request parameters
 * tableId_p (page, from 1), tableId_rd (rows per page), tableId_s (sort property) and tableId_st
 * (asc or desc); publishes the result as the request attributes "limit" and "totalRows".
 */
public class ExLimitUtil implements ILimitUtil {

	public LimitInfo getLimitInfo(HttpServletRequest request, String tableId, int defaultRows) {
		LimitInfo limit = new LimitInfo();
		limit.setTableId(tableId);
		limit.setPageNum(number(request.getParameter(tableId + "_p"), 1));
		limit.setRowDisplayed(number(request.getParameter(tableId + "_rd"), defaultRows));
		String sort = request.getParameter(tableId + "_s");
		if (sort != null && sort.matches("[\\w.]+")) {
			limit.setSortProperty(sort);
			limit.setSortType("desc".equalsIgnoreCase(request.getParameter(tableId + "_st")) ? "desc" : "asc");
		}
		return limit;
	}

	public void setLimitInfo(HttpServletRequest request, LimitInfo limit) {
		request.setAttribute("limit", limit);
		request.setAttribute("totalRows", Integer.valueOf(limit.getTotalNum()));
	}

	private static int number(String text, int fallback) {
		try {
			return text == null ? fallback : Math.max(1, Integer.parseInt(text.trim()));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
