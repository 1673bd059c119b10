/*
 * Turns a list of row maps into an HSSF (.xls) workbook with Apache POI and writes it to a
 * caller's stream. The values of props become the header row, and its keys pick each column's
 * value from a row map in the same order. The public export methods only choose the tab title and
 * sheet name and create a fresh workbook. doExport fills one sheet, while doExportBigData splits
 * the rows into chunks with one numbered sheet each. Both give Booleans yes or no text, byte
 * arrays an embedded picture, digit strings passing isExactNumber a numeric cell, and anything
 * else string text.
 */
package com.melrolix.marketplat.common.util;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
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

public abstract class ExcelBeanUtil
{
  /**
   * An empty tab title means row 0 stays empty and the headers sit in row 1 of the sheet named
   * sheetName.
   */
  public static void exportExcelNTT(String sheetName, LinkedHashMap<String, String> props, List<Map<String, Object>> dataSet, OutputStream out)
    throws Exception
  {
    doExport("", sheetName, props, dataSet, out);
  }

  /**
   * The sheet is always named Sheet, and a non-empty tabTitle is merged across the header columns
   * in row 0.
   */
  public static void exportExcel(String tabTitle, LinkedHashMap<String,String> props, List<Map<String, Object>> dataSet, OutputStream out)
    throws Exception
  {
    doExport(tabTitle, "Sheet", props, dataSet, out);
  }

  public static void exportExcel(LinkedHashMap<String, String> props, List<Map<String, Object>> dataSet, OutputStream out)
          throws Exception
  {
    doExport("", "Sheet", props, dataSet, out);
  }

  //大数据导出
  public static void exportExcelBigData(LinkedHashMap<String, String> props, List<Map<String, Object>> dataSet, OutputStream out)
          throws Exception
  {
    // Sheets come out as Sheet1, Sheet2 and so on, since doExportBigData appends a counter to the
    // name.
    doExportBigData("", "Sheet", props, dataSet, out);
  }

  public static void doExport(String tabTitle, String sheetName, LinkedHashMap<String, String> props, List<Map<String, Object>> dataSet, OutputStream out)
    throws Exception
  {
    HSSFWorkbook workbook = new HSSFWorkbook();
    // Every call starts from a new workbook, so out receives a file holding just this one sheet.
    doExport(tabTitle, workbook, sheetName, props, dataSet, out);
  }

  public static void doExportBigData(String tabTitle, String sheetName, LinkedHashMap<String, String> props, List<Map<String, Object>> dataSet, OutputStream out)
          throws Exception
  {
    HSSFWorkbook workbook = new HSSFWorkbook();
    doExportBigData(tabTitle, workbook, sheetName, props, dataSet, out);
  }

  public static void doExportBigData(String tabTitle, HSSFWorkbook workbook, String sheetName, LinkedHashMap<String, String> props, List<Map<String, Object>> dataSet, OutputStream out)
          throws Exception
  {
    // Counter appended to sheetName; it starts at 1 and rises after every flushed chunk.
    int sheetIndex = 1;
    // With a null or empty dataSet nothing at all is written to out, whereas doExport still writes
    // a header-only sheet.
    if ((dataSet != null) && (!(dataSet.isEmpty()))) {
      List<Map<String, Object>> tempdataSet = new ArrayList<Map<String, Object>>();
      for (int j = 0; j < dataSet.size(); ++j) {
        // Each row is added before the flush check, so the first flush at j = 60000 holds rows 0
        // to 60000, which is 60001 rows. Later flushes hold 60000 each and the last holds whatever
        // remains, so 150000 rows give sheets of 60001, 60000 and 29999 rows.
        tempdataSet.add(dataSet.get(j));
        // a new sheet is written for every 60000 rows and for the remaining rows at the end
        if ((j> 0 && j% 60000 == 0) || j == dataSet.size() - 1) {
          Map<String, Object> _tmpMap = null;
          // With null or empty props no sheet is made, yet the chunk is still dropped, the counter
          // still rises, and the workbook is still written after the loop.
          if ((props != null) && (!(props.isEmpty()))) {
            HSSFRow row = null;
            HSSFCell cell = null;
            HSSFSheet sheet = null;
            // Chunks are named sheetName plus the counter; with a null or empty name POI picks its
            // default sheet names instead.
            if ((sheetName != null) && (!("".equals(sheetName))))
              sheet = workbook.createSheet(sheetName+sheetIndex);
            else {
              sheet = workbook.createSheet();
            }

            sheet.setDefaultColumnWidth(15);

            // New styles and fonts are made for every chunk's sheet; none are shared between
            // sheets.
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
            // One drawing patriarch per sheet holds every picture placed on that sheet.
            HSSFPatriarch patriarch = sheet.createDrawingPatriarch();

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
              // Spans columns 0 to header count minus 1, so five headers merge cells 0 to 4 of row
              // 0.
              sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, _titleList.size() - 1));
            }
            // Headers always go in row 1, even with no tab title, in which case row 0 is left
            // empty.
            row = sheet.createRow(1);
            int s = _titleList.size();
            for (int i = 0; i < s; ++i) {
              cell = row.createCell(i);
              cell.setCellStyle(_titleStyle);
              cell.setCellValue(new HSSFRichTextString((String)_titleList.get(i)));
            }

            if ((tempdataSet != null) && (!(tempdataSet.isEmpty())))
            {
              List _propList = BeanUtil.toList(props.keySet());
              // index is raised before each createRow, so data begins at row 2 of every sheet, and
              // the picture anchor uses this same sheet-local number.
              int index = 1;
              Iterator iter = tempdataSet.iterator();
              while (iter.hasNext()) {
                ++index;
                row = sheet.createRow(index);
                _tmpMap = (Map)iter.next();
                int s1 = _propList.size();
                for (int i = 0; i < s1; ++i) {
                  cell = row.createCell(i);
                  cell.setCellStyle(_dataStyle);
                  try {
                    String textValue = null;
                    // A row map lacking the key, or holding null for it, leaves the cell styled
                    // but empty.
                    Object value = _tmpMap.get(String.valueOf(_propList.get(i)));
                    if (value != null) {
                      if (value instanceof Boolean) {
                        // Booleans become 是 when true and 否 otherwise, never a spreadsheet
                        // boolean.
                        textValue = "否";
                        if (Boolean.parseBoolean(String.valueOf(value))) {
                          textValue = "是";
                        }
                      }
                      else if (value instanceof byte[]) {
                        // A byte array becomes a picture and leaves textValue null, so the cell
                        // gets no text. The row grows to 60 points and the column to 2856 units of
                        // 1/256 character width, about 11 characters.
                        row.setHeightInPoints(60.0F);
                        sheet.setColumnWidth(i, 2856);
                        byte[] bsValue = (byte[])value;
                        // dx2 1023 and dy2 255 are the far edges of a cell in HSSF anchor units,
                        // and both corners lie in cell (index, i), so the picture fills exactly
                        // that cell.
                        HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 1023, 255, (short)i, index, (short)i, index);

                        anchor.setAnchorType(2);
                        patriarch.createPicture(anchor, workbook.addPicture(
                          bsValue, 5));
                      } else {
                        textValue = value.toString();
                      }
                    }
                    if (textValue != null) {
                      // matches() needs the whole text to be digits with an optional dot and more
                      // digits: 42 and 3.14 pass, while -5, 1e3, 1. and text with spaces stay
                      // strings.
                      Pattern p = Pattern.compile("^\\d+(\\.\\d+)?{1}");
                      Matcher matcher = p.matcher(textValue);
                      // Only text passing both checks is stored as a double; everything else,
                      // including 007, is kept as rich text.
                      if (matcher.matches() && isExactNumber(textValue))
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

            }

          }
          // The chunk list is replaced and the counter advanced after each flush, so the next rows
          // start a fresh sheet.
          tempdataSet = new ArrayList<Map<String, Object>>();
          sheetIndex++;
        }
      }

      try {
        // All chunks share one workbook, written to out once after the loop.
        workbook.write(out);
      } catch (IOException ex) {
        throw ex;
      }
    }
  }

  public static void doExport(String tabTitle, HSSFWorkbook workbook, String sheetName, LinkedHashMap<String, String> props, List<Map<String,Object>> dataSet, OutputStream out)
    throws Exception
  {
    Map<String, Object> _tmpMap = null;
    // With null or empty props nothing is written to out; a null or empty dataSet still gives a
    // sheet with headers only.
    if ((props != null) && (!(props.isEmpty()))) {
      HSSFRow row = null;
      HSSFCell cell = null;
      HSSFSheet sheet = null;
      // The name is used as given, with no counter.
      if ((sheetName != null) && (!("".equals(sheetName))))
        sheet = workbook.createSheet(sheetName);
      else {
        sheet = workbook.createSheet();
      }

      sheet.setDefaultColumnWidth(15);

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
      HSSFPatriarch patriarch = sheet.createDrawingPatriarch();

      // Header texts come from props values in insertion order, matching the keys read per column
      // below.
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
        row.setHeight((short) 500);
        cell = row.createCell(0);
        cell.setCellStyle(_tabTitleStyle);
        cell.setCellValue(new HSSFRichTextString(tabTitle));
        sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, _titleList.size() - 1));
      }
      row = sheet.createRow(1);
      int s = _titleList.size();
      for (int i = 0; i < s; ++i) {
        cell = row.createCell(i);
        cell.setCellStyle(_titleStyle);
        cell.setCellValue(new HSSFRichTextString((String)_titleList.get(i)));
      }

      if ((dataSet != null) && (!(dataSet.isEmpty())))
      {
        List _propList = BeanUtil.toList(props.keySet());
        // Same layout as doExportBigData: data rows start at row 2, and index doubles as the
        // picture anchor row.
        int index = 1;
        Iterator iter = dataSet.iterator();
        while (iter.hasNext()) {
          ++index;
          row = sheet.createRow(index);
          _tmpMap = (Map)iter.next();
          int s1 = _propList.size();
          for (int i = 0; i < s1; ++i) {
            cell = row.createCell(i);
            cell.setCellStyle(_dataStyle);
            try {
              String textValue = null;
              Object value = _tmpMap.get(String.valueOf(_propList.get(i)));
              if (value != null) {
                if (value instanceof Boolean) {
                  textValue = "否";
                  if (Boolean.parseBoolean(String.valueOf(value))) {
                    textValue = "是";
                  }
                }
                else if (value instanceof byte[]) {
                  row.setHeightInPoints(60.0F);
                  sheet.setColumnWidth(i, 2856);
                  byte[] bsValue = (byte[])value;
                  HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 1023, 255, (short)i, index, (short)i, index);

                  anchor.setAnchorType(2);
                  patriarch.createPicture(anchor, workbook.addPicture(
                    bsValue, 5));
                } else {
                  textValue = value.toString();
                }
              }
              if (textValue != null) {
                Pattern p = Pattern.compile("^\\d+(\\.\\d+)?{1}");
                Matcher matcher = p.matcher(textValue);
                if (matcher.matches() && isExactNumber(textValue))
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

      }

      try
      {
        // The whole workbook is written, including any sheets the caller put into it beforehand.
        workbook.write(out);
      } catch (IOException ex) {
        throw ex;
      }
    }
  }

  // True when the text has no leading zero and a double holds its value without loss.
  static boolean isExactNumber(String textValue) {
    // Rejects text like 007 or 01.5, whose leading zero a number would lose; 0.5 passes since its
    // second character is a dot.
    if (textValue.matches("0\\d.*")) {
      return false;
    }
    double d = Double.parseDouble(textValue);
    // The infinity test must come first, as BigDecimal.valueOf throws on an infinite double.
    // compareTo ignores scale, so 1.50 equals 1.5 and passes, while 12345678901234567890 parses to
    // 1.2345678901234567E19, compares unequal and returns false.
    return !Double.isInfinite(d) && new BigDecimal(textValue).compareTo(BigDecimal.valueOf(d)) == 0;
  }

  public static void main(String[] args){
    List list = new ArrayList();
    for(int i=0;i<20;i++) {
      list.add(i);
    }
    for(int i=0;i<list.size();i++)
    {
      // Prints 0, 5, 10 and 15, the entries at positions divisible by 5.
      if(i%5==0){
        System.out.println(list.get(i));
      }
    }
  }
}
