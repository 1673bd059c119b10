/*
 * Reads comma-separated UTF-8 files with CsvReader into lists of String[] records, taking either
 * the whole file or only the part between a start marker and a stop marker. fetchCSVData then
 * treats the first record of such a list as a header and turns the rows after it into ordered maps
 * keyed by attribute name. Both readers close the CsvReader in finally and rethrow any exception.
 */
package com.melrolix.marketplat.common.bean;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.csvreader.CsvReader;

public class CSVDataHandleBean {

	private static final String DEFAULT_VALUE = "";
	private static final char CSV_SIGN = ',';
	private static final String CSV_ENCODE = "utf-8";

	public List readCSVData(String filePath, String start, String stop)
			throws Exception {
		// Only null is rejected here; empty marker strings are accepted and matched like any other
		// value.
		if (start == null || stop == null) {
			throw new Exception("Reading CscData failed."
					+ " Start or Stop is null!");
		}
		CsvReader csvReader = null;
		String[] rows = null;
		boolean isStart = false;
		int rowsLength = 0;
		List<String[]> csvDataList = new LinkedList<String[]>();
		try {
			csvReader = new CsvReader(filePath, CSV_SIGN, Charset
					.forName(CSV_ENCODE));
			while (csvReader.readRecord()) {
				rows = csvReader.getValues();
				if (rows != null) {
					// The start marker is matched only in the first column. Once it is found,
					// isStart stays true, so the start row itself is kept unless it also contains
					// the stop marker.
					if (start.equals(rows[0])) {
						isStart = true;
					}
					if (isStart) {
						// 逐一匹配是否是结束点，这里必须遍历，而不能直接判断数组的某个值．
						int len = rows.length;
						// The stop marker may sit in any column, so the whole row is scanned. The
						// stop row is left out, and returning here still closes the reader through
						// finally.
						for (int i = 0; i < len; i++) {
							if (stop.equals(rows[i])) {
								// 匹配结束点
								return csvDataList;
							}
						}
						// The first kept row fixes the column count, and later rows with a
						// different length are silently dropped. For example, after a 5-field
						// start row, a 4-field row is skipped and a 5-field row is kept.
						if (rowsLength == 0) {
							rowsLength = rows.length;
							csvDataList.add(rows);
						} else {
							if (rowsLength == rows.length) {
								csvDataList.add(rows);
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			csvDataList = null;
			throw ex;
		} finally {
			if (csvReader != null) {
				csvReader.close();
			}
		}
		// Reached when the file ends without a stop marker. The result is every kept row after the
		// start row, or an empty list if the start marker was never found.
		return csvDataList;

	}

	/**
	 * Whole-file variant that keeps every record with no length filter.
	 */
	public List readCSVData(String filePath) throws Exception {
		String[] rows = null;
		CsvReader csvReader = null;
		List<String[]> csvDataList = new LinkedList<String[]>();
		try {
			csvReader = new CsvReader(filePath, CSV_SIGN, Charset
					.forName(CSV_ENCODE));
			while (csvReader.readRecord()) {
				rows = csvReader.getValues();
				if (rows != null) {
					csvDataList.add(rows);
				}
			}
		} catch (Exception ex) {
			csvDataList = null;
			throw ex;
		} finally {
			if (csvReader != null) {
				csvReader.close();
			}
		}
		return csvDataList;
	}

	// 测试数据是否正确读入的输出方法
	void displayDataTest(List list) {
		// Each field is followed by a comma, so a record a,b prints as "a,b,".
		String[] rows = null;
		int s = list.size();
		for (int i = 0; i < s; i++) {
			rows = (String[]) list.get(i);
			int len = rows.length;
			for (int j = 0; j < len; j++) {
				System.out.print(rows[j] + ",");
			}
			System.out.println("");
		}
	}

	/**
	 * 处理CSV数据
	 */
	public List fetchCSVData(List attrValueList, List<String[]> csvDataList)
			throws Exception {
		// Null input gives null rather than an empty list.
		if (attrValueList == null || csvDataList == null) {
			return null;
		}
		int rowIndex = -1;
		int colIndex = -1;
		String[] rows = null;
		String newData = null;
		String _attribute = null;
		Map<String, String> linkedMap = null;
		List<Map> linkedList = new LinkedList<Map>();
		try {
			// Row 0 is always the header read on the next line, and pass i reads data row i+1,
			// giving one map per data row. For example, header [name, age], rows [a,1] and [b,2],
			// and attributes [age] give [{age=1}, {age=2}].
			int s = csvDataList.size() - 1;
			for (int i = 0; i < s; i++) {
				rows = csvDataList.get(0);
				if (rows == null) {
					continue;
				}
				linkedMap = new LinkedHashMap<String, String>();
				int js = attrValueList.size();
				for (int j = 0; j < js; j++) {
					_attribute = (String) attrValueList.get(j);
					// Null attributes are skipped and never become map keys.
					if (_attribute != null) {
						int len = rows.length;
						for (int k = 0; k < len; k++) {
							// If the attribute appears more than once in the header, the first
							// matching column wins.
							if (_attribute.equals(rows[k])) {
								rowIndex = i + 1;
								colIndex = k;
								break;
							}
						}
						if (rowIndex != -1 && colIndex != -1) {
							// A data row shorter than the header throws
							// ArrayIndexOutOfBoundsException, which is rethrown below.
							newData = csvDataList.get(rowIndex)[colIndex];
							// The indexes are reset so the next attribute does not reuse this
							// column.
							rowIndex = -1;
							colIndex = -1;
						} else {
							// An attribute missing from the header maps to DEFAULT_VALUE instead
							// of being left out.
							newData = DEFAULT_VALUE;
						}
						linkedMap.put(_attribute, newData);
					}
				}
				linkedList.add(linkedMap);
			}
		} catch (Exception ex) {
			linkedList = null;
			throw ex;
		}
		return linkedList;
	}
}
