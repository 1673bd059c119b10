package com.melrolix.marketplat.common.excelutil;

import java.util.List;

/**
 * Reads the rows of one sheet of an Excel file.
 */
public interface PoiReadExcelBean {

	/**
	 * Returns one Map per non-empty row of the sheet at sheetIndex, keyed by column index
	 * (Integer) as txt lists are.
	 */
	List readExcel(String filePath, int sheetIndex) throws Exception;
}
