/*
 * Writes a list of row maps to an HSSF (.xls) workbook with Apache POI, spreading the rows over
 * sheets of at most ConstantsUtil.getRptMaxRowCount() rows each. The values of props give the
 * header texts and its keys give the row-map key read for each column. The export methods create a
 * fresh workbook and call doExport. doExport builds the title and data styles once, opens a new
 * numbered sheet through createTitleRow each time the row limit is reached, and fills cells as
 * ExcelBeanUtil does, reusing its isExactNumber check.
 */
package com.melrolix.marketplat.common.util;

import com.melrolix.marketplat.common.zipexcel.ConstantsUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;

public abstract class ExcelNSheetBeanUtil
{
  /**
   * Without a tab title the headers land in row 0 and data from row 1, on sheets named sheetName1,
   * sheetName2 and so on.
   */
  public static void exportExcelNTT(String sheetName, LinkedHashMap<String, String> props, List<Map<String, Object>> dataSet, OutputStream out)
    throws Exception
  {
    doExport("", sheetName, props, dataSet, out);
  }

  public static void exportExcel(String tabTitle, LinkedHashMap<String,String> props, List<Map<String, Object>> dataSet, OutputStream out) throws Exception
  {
    doExport(tabTitle, "Sheet", props, dataSet, out);
  }

  public static void exportExcel(LinkedHashMap<String, String> props, List<Map<String, Object>> dataSet, OutputStream out)
          throws Exception
  {
    doExport("", "Sheet", props, dataSet, out);
  }

  public static void doExport(String tabTitle, String sheetName, LinkedHashMap<String, String> props, List<Map<String, Object>> dataSet, OutputStream out) throws Exception
  {
    HSSFWorkbook workbook = new HSSFWorkbook();
    // The workbook overload also accepts a workbook that already holds sheets; numbered sheets are
    // added to it and all of it is written.
    doExport(tabTitle, workbook, sheetName, props, dataSet, out);
  }

  /**
   * Sheets are named sheetName plus a counter from 1. sheetName is joined without a null check, so
   * null yields "null1". If props is null or empty, nothing is written to out. An empty dataSet
   * still gives one sheet holding the header row and an empty row after it.
   */
  public static void doExport(String tabTitle, HSSFWorkbook workbook, String sheetName, LinkedHashMap<String, String> props, List<Map<String,Object>> dataSet, OutputStream out)
    throws Exception
  {
    Map<String, Object> _tmpMap = null;
    if ((props != null) && (!(props.isEmpty()))) {
      HSSFRow row = null;
      HSSFCell cell = null;
      HSSFSheet sheet = null;
      // Both styles are made once and shared by every sheet, since HSSF cell styles belong to the
      // workbook rather than to a sheet.
      HSSFCellStyle _titleStyle = setCellTitleStyle(workbook);
      HSSFCellStyle _dataStyle = setCellDataStyle(workbook);

      if((dataSet != null) && (!(dataSet.isEmpty())))
      {
        List _propList = BeanUtil.toList(props.keySet());
        // rIndex restarts below the header on each sheet, while index keeps counting across sheets.
        int index = 1;
        int sheetIndex = 1;
        int rIndex = 1;
        // j counts rows written so far, and the sheet test below is true at 0 and at every
        // multiple of the limit, so with a limit of 3, seven rows fill sheets of 3, 3 and 1. The
        // limit must be positive, as zero makes the modulo throw ArithmeticException.
        int j=0;
        HSSFPatriarch patriarch = null;
        Iterator iter = dataSet.iterator();
        while (iter.hasNext()) {
          // start a new sheet once the configured row limit is reached
          if(j%ConstantsUtil.getRptMaxRowCount()==0)
          {
            sheet = workbook.createSheet(
                    sheetName + sheetIndex);
            sheetIndex++;
            sheet.setDefaultColumnWidth(15);
            // Headers occupy the row returned below, so data starts right after it.
            row = createTitleRow(tabTitle, workbook, sheet, props, _titleStyle);
            // That is row 1 without a tab title and row 2 with one.
            rIndex = row.getRowNum() + 1;
            // A new patriarch per sheet, so each picture is drawn on the sheet that holds its row.
            patriarch = sheet.createDrawingPatriarch();
          }
          j++;
          ++index;
          row = sheet.createRow(rIndex);
          rIndex++;
          _tmpMap = (Map<String, Object>)iter.next();
          int s = _propList.size();
          for (int i = 0; i < s; ++i) {
            cell = row.createCell(i);
            cell.setCellStyle(_dataStyle);
            try {
              String textValue = null;
              // A missing key or null value leaves the cell styled but empty.
              Object value = _tmpMap.get(String.valueOf(_propList.get(i)));
              if(value != null){
                if (value instanceof Boolean) {
                  textValue = "否";
                  if (Boolean.parseBoolean(String.valueOf(value))) {
                    textValue = "是";
                  }
                }
                else if (value instanceof byte[]) {
                  // A byte array becomes a picture with no cell text; the row grows to 60 points
                  // and the column to 2856 units of 1/256 character width.
                  row.setHeightInPoints(60.0F);
                  sheet.setColumnWidth(i, 2856);
                  byte[] bsValue = (byte[])value;
                  // Anchored by row.getRowNum(), the row on this sheet, so the cross-sheet index
                  // does not shift pictures on later sheets; the full 1023 by 255 extent fills the
                  // cell.
                  HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 1023, 255, (short)i, row.getRowNum(), (short)i, row.getRowNum());

                  anchor.setAnchorType(2);
                  patriarch.createPicture(anchor, workbook.addPicture(
                          bsValue, 5));
                } else {
                  textValue = value.toString();
                }
              }

              if (textValue != null) {
                // Only whole-text digits with an optional decimal part, such as 42 or 3.14, that
                // also pass isExactNumber become numbers; -5 or 007 stay text.
                Pattern p = Pattern.compile("^\\d+(\\.\\d+)?{1}");
                Matcher matcher = p.matcher(textValue);
                if (matcher.matches() && ExcelBeanUtil.isExactNumber(textValue))
                  cell.setCellValue(Double.parseDouble(textValue));
                else
                  cell.setCellValue(new HSSFRichTextString(textValue));
              }

            }
            catch (Exception ex)
            {
              throw ex;
            }
          }
        }

      }else {
        int sheetIndex = 1;
        sheet = workbook.createSheet(sheetName + sheetIndex);
        sheet.setDefaultColumnWidth(15);
        row = createTitleRow(tabTitle, workbook, sheet, props, _titleStyle);
        row = sheet.createRow(row.getRowNum() + 1);
      }

      try
      {
        // All sheets are added to the one workbook, so it is written just once, here.
        workbook.write(out);
      } catch (IOException ex) {
        throw ex;
      }
    }
  }

  /**
   * Each call adds a new style and font to the workbook, so doExport builds this once per export
   * and shares it.
   */
  private static HSSFCellStyle setCellTitleStyle(HSSFWorkbook workbook){
    HSSFCellStyle _titleStyle = workbook.createCellStyle();
    _titleStyle.setFillForegroundColor((short) 22);
    _titleStyle.setFillPattern((short) 1);
    _titleStyle.setBorderTop((short) 1);
    _titleStyle.setBorderBottom((short) 1);
    _titleStyle.setBorderLeft((short) 1);
    _titleStyle.setBorderRight((short) 1);
    _titleStyle.setAlignment((short) 2);
    HSSFFont _titleFont = workbook.createFont();
    _titleFont.setFontHeightInPoints((short) 12);
    _titleFont.setBoldweight((short) 700);
    _titleStyle.setFont(_titleFont);
    return _titleStyle;
  }

  /**
   * Like the title style but without a fill, with a vertical alignment and font weight 400; also
   * built once per export.
   */
  private static HSSFCellStyle setCellDataStyle(HSSFWorkbook workbook){
    HSSFCellStyle _dataStyle = workbook.createCellStyle();
    _dataStyle.setBorderTop((short) 1);
    _dataStyle.setBorderBottom((short) 1);
    _dataStyle.setBorderLeft((short) 1);
    _dataStyle.setBorderRight((short) 1);
    _dataStyle.setAlignment((short) 2);
    _dataStyle.setVerticalAlignment((short) 1);
    HSSFFont _dataFont = workbook.createFont();
    _dataFont.setBoldweight((short) 400);
    _dataStyle.setFont(_dataFont);
    return _dataStyle;
  }

  /**
   * Writes the header texts in props order into row 0, or row 1 below a tab title, and returns that row.
   */
  private static HSSFRow createTitleRow(String tabTitle,HSSFWorkbook workbook,HSSFSheet sheet, LinkedHashMap<String, String> props, HSSFCellStyle _titleStyle){
    HSSFRow row = null;
    HSSFCell cell = null;
    List _titleList = BeanUtil.toList(props.values());
    if ((tabTitle != null) && (!("".equals(tabTitle)))) {
      HSSFCellStyle _tabTitleStyle = workbook.createCellStyle();
      _tabTitleStyle.setBorderTop((short) 1);
      _tabTitleStyle.setBorderBottom((short) 1);
      _tabTitleStyle.setBorderLeft((short) 1);
      _tabTitleStyle.setBorderRight((short) 1);
      _tabTitleStyle.setAlignment((short) 2);
      HSSFFont _tabTitleFont = workbook.createFont();
      _tabTitleFont.setFontHeightInPoints((short) 12);
      _tabTitleFont.setBoldweight((short) 700);
      _tabTitleStyle.setFont(_tabTitleFont);
      row = sheet.createRow(0);
      // setHeight takes twentieths of a point, so 500 gives a 25-point title row.
      row.setHeight((short) 500);
      cell = row.createCell(0);
      cell.setCellStyle(_tabTitleStyle);
      cell.setCellValue(new HSSFRichTextString(tabTitle));
      // Merges row 0 from column 0 to header count minus 1, for example cells 0 to 3 for four
      // headers.
      sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, _titleList.size() - 1));
      row = sheet.createRow(1);
    }else{
      row = sheet.createRow(0);
    }
    int s = _titleList.size();
    for (int i = 0; i < s; ++i) {
      cell = row.createCell(i);
      cell.setCellStyle(_titleStyle);
      cell.setCellValue(new HSSFRichTextString((String)_titleList.get(i)));
    }
    return row;
  }
}
