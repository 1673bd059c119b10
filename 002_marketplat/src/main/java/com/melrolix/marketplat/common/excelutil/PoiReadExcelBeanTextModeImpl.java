package com.melrolix.marketplat.common.excelutil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads an .xls or .xlsx sheet with every cell as the text Excel shows, so that a user number
 * such as 13800000000 stays as written.
 */
public class PoiReadExcelBeanTextModeImpl implements PoiReadExcelBean {

	public List readExcel(String filePath, int sheetIndex) throws Exception {
		List<Map> rows = new ArrayList<Map>();
		DataFormatter formatter = new DataFormatter();
		InputStream in = new FileInputStream(filePath);
		try {
			Sheet sheet = WorkbookFactory.create(in).getSheetAt(sheetIndex);
			for (Row row : sheet) {
				Map map = new HashMap();
				for (Cell cell : row) {
					String text = formatter.formatCellValue(cell).trim();
					if (!"".equals(text)) {
						map.put(Integer.valueOf(cell.getColumnIndex()), text);
					}
				}
				if (!map.isEmpty()) {
					rows.add(map);
				}
			}
		} finally {
			in.close();
		}
		return rows;
	}
}
