package com.melrolix.marketplat.common.bean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import com.melrolix.marketplat.common.util.ExcelBeanUtil;

/**
 * An Excel export written as the download of a response.
 */
public class ExcelBean {

	private final HttpServletResponse response;

	public ExcelBean(HttpServletResponse response) {
		this.response = response;
	}

	/** One sheet: a column per entry of props (key of the row maps, title), a row per map. */
	public void exportExcel(LinkedHashMap<String, String> props, List<Map<String, Object>> dataSet) throws Exception {
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=export.xls");
		ExcelBeanUtil.exportExcel(props, dataSet, response.getOutputStream());
	}
}
