/*
 * Builds a legacy .xls workbook with Apache POI from a column map and a list of row maps, and
 * writes it to a caller-supplied stream. The public export methods fill in defaults and all lead
 * into the doExport that takes a workbook. That method puts an optional merged title in row 0 and
 * column headers from the map's values in row 1. Data goes from row 2 down, with each cell looked
 * up by the map's keys. Booleans become 是/否, byte arrays become JPEG pictures, and exact plain
 * numbers become numeric cells.
 */
package com.melrolix.marketplat.common.util;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Collection;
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
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public abstract class ExcelBeanUtil {

	/**
	 * 1.创建Excel的对象HSSFWorkbook <br/>
	 * 2.创建一个sheet对象<br/>
	 * 3.创建第一行<br/>
	 * 4.设置标题，此标题为导出的excel的大标题头部分辉字体加大加粗，并且居中<br/>
	 * 5.合并一行的单元格<br/>
	 * 6.创建第二行<br/>
	 * 7.设置导出字段头<br/>
	 * 8.导出主体数据<br/>
	 * 9.导出excel<br/>
	 * @throws Exception 
	 */
	public static void exportExcelNTT(String sheetName,LinkedHashMap<String,String> props,List<Map<String,Object>> dataSet,OutputStream out) throws Exception{
		// No title and the caller's sheet name, whereas the two exportExcel overloads fix the
		// sheet name to "Sheet".
		doExport("",sheetName,props, dataSet, out);
	}
	public static void exportExcel(String tabTitle,LinkedHashMap<String,String> props,List<Map<String,Object>> dataSet,OutputStream out) throws Exception{
		doExport(tabTitle,"Sheet",props,dataSet,out);
	}
	
	public static void exportExcel(LinkedHashMap<String,String> props,List<Map<String,Object>> dataSet,OutputStream out) throws Exception{
		doExport("","Sheet",props,dataSet,out);
	}
	public static void doExport(String tabTitle,String sheetName,LinkedHashMap<String,String> props,List<Map<String,Object>> dataSet,OutputStream out) throws Exception{
		HSSFWorkbook workbook = new HSSFWorkbook();
		// A fresh workbook per call, so each export gives a one-sheet file; the other overload can
		// add a sheet to a workbook the caller already holds.
		doExport(tabTitle,workbook,sheetName,props, dataSet, out);
	}	
	
	public static void doExport(String tabTitle,HSSFWorkbook workbook,String sheetName,LinkedHashMap<String,String> props,List<Map<String,Object>> dataSet,OutputStream out) throws Exception{
		Map<String,Object> tmpMap = null;
		// Without columns nothing is written to out at all, not even an empty workbook.
		if(props==null || props.isEmpty()){
			return;
		}
        HSSFRow row = null;
        HSSFCell cell = null;
        HSSFSheet sheet = null;
        
        if(sheetName!=null && !"".equals(sheetName)){
        	sheet = workbook.createSheet(sheetName);
        }else{
        	sheet = workbook.createSheet();
        }
        sheet.setDefaultColumnWidth(15);
        
        //字段头样式 
        HSSFCellStyle style2 = workbook.createCellStyle();  
        style2.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);//填充的背景颜色
        style2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);//填充模式
        // 设置边框  
        style2.setBorderTop(HSSFCellStyle.BORDER_THIN);  
        style2.setBorderBottom(HSSFCellStyle.BORDER_THIN);  
        style2.setBorderLeft(HSSFCellStyle.BORDER_THIN);  
        style2.setBorderRight(HSSFCellStyle.BORDER_THIN);  
        //设置居中方式
        style2.setAlignment(HSSFCellStyle.ALIGN_CENTER); 
        //字体
        HSSFFont font2 = workbook.createFont();
        font2.setFontHeightInPoints((short) 12);  
        font2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);  
        style2.setFont(font2);
        
      //数据行样式  
        HSSFCellStyle style3 = workbook.createCellStyle();  
        // 设置边框  
        style3.setBorderTop(HSSFCellStyle.BORDER_THIN);  
        style3.setBorderBottom(HSSFCellStyle.BORDER_THIN);  
        style3.setBorderLeft(HSSFCellStyle.BORDER_THIN);  
        style3.setBorderRight(HSSFCellStyle.BORDER_THIN);  
        //设置居中方式
        style3.setAlignment(HSSFCellStyle.ALIGN_CENTER); 
        //垂直居中显示
        style3.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER); 
        //字体
        HSSFFont font3 = workbook.createFont();
        //设置字体不加粗
        font3.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL); 
        style3.setFont(font3);
        
        //声明画图的顶级管理器
        HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
        // Column i pairs the i-th header here with the i-th key in propList below, so both lists
        // must keep the map's order.
        List<?> titleList = BeanUtil.toList((Collection<?>)props.values());
        if(tabTitle!=null && !"".equals(tabTitle)){
            HSSFCellStyle style1 = workbook.createCellStyle();  
            // 设置边框  
            style1.setBorderTop(HSSFCellStyle.BORDER_THIN);  
            style1.setBorderBottom(HSSFCellStyle.BORDER_THIN);  
            style1.setBorderLeft(HSSFCellStyle.BORDER_THIN);  
            style1.setBorderRight(HSSFCellStyle.BORDER_THIN);  
            //设置居中方式
            style1.setAlignment(HSSFCellStyle.ALIGN_CENTER); 
            //字体
            HSSFFont font1 = workbook.createFont();  
            font1.setFontHeightInPoints((short) 12);  
            font1.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);  
            style1.setFont(font1);
        	row = sheet.createRow((short)0);
        	// Row height is in twips (1/20 point), so 25*20 gives a 25-point title row.
        	row.setHeight((short)(25*20));
        	cell = row.createCell(0);
        	cell.setCellStyle(style1);
        	cell.setCellValue(new HSSFRichTextString(tabTitle));
        	// The merge spans every header column, e.g. three props merge A1:C1.
        	sheet.addMergedRegion(new CellRangeAddress(0,0,0,titleList.size()-1));
        }
        
        // Headers always go in row 1, leaving row 0 blank when there is no title.
        row = sheet.createRow(1);  
	    int titleCount = titleList.size();
	    for(int i=0;i<titleCount;i++){
	    	cell = row.createCell(i);  
	        cell.setCellStyle(style2);  
	        cell.setCellValue(new HSSFRichTextString((String)titleList.get(i)));
	    }
	    // With no data the file still carries the title and headers.
	    if(dataSet == null || dataSet.isEmpty()){
	    	try {  
            workbook.write(out);  
	        } catch (IOException e) {  
	            throw e;
	        }
	    	return;
	    }
        
        List<?> propList = BeanUtil.toList((Collection<?>)props.keySet());
        // Incremented before each row is created, so the first data map lands in row 2.
        int index = 1;
        Iterator<?> iter = dataSet.iterator();  
        while (iter.hasNext()) { 
            index++;  
            row = sheet.createRow(index);  
            tmpMap = (Map<String,Object>) iter.next();  
            int propCount = propList.size();
            for(int i=0;i<propCount;i++){
                cell = row.createCell(i);  
                // The style is set before the null check, so a missing value still leaves a
                // bordered empty cell.
                cell.setCellStyle(style3);  
            	try{
                	String textValue = null;
                	Object value = tmpMap.get(String.valueOf(propList.get(i)));
                	if(value ==null){
                		continue;
                    }
                	// 判断值的类型后进行强制类型转换  
                	if (value instanceof Boolean) {  
                		textValue = "否";  
                        if(Boolean.parseBoolean(String.valueOf(value))){
                        	textValue = "是";  
                        }  
                	}else if (value instanceof byte[]) {  
                		// Image cells get a 60-point row and a column width of 2856 (in 1/256 of a
                		// character) to make room for the picture; textValue stays null, so no
                		// text is written over it.
                		row.setHeightInPoints(60);
                		sheet.setColumnWidth(i, 2856);
                		byte[] bsValue = (byte[]) value;  
                		// The anchor runs from the top-left to the bottom-right of this one cell
                		// (1023 and 255 are the HSSF in-cell maxima), so the picture is scaled to
                		// fill it.
                		HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 1023, 255,  (short) i, index, (short) i, index); 
                		anchor.setAnchorType(2);  
                		// The bytes are registered as JPEG whatever their actual format.
                		patriarch.createPicture(anchor,  workbook.addPicture(bsValue, HSSFWorkbook.PICTURE_TYPE_JPEG));  
                	}else {  
                		textValue = value.toString();  
                	}
                	// 如果不是图片数据，就利用正则表达式判断textValue是否全部由数字组成
                	if(textValue != null){
                		// Accepts only unsigned digits with an optional fractional part, e.g.
                		// "12.5" but not "-3" or "1e5", which stay text.
                		Pattern p = Pattern.compile("^\\d+(\\.\\d+)?{1}");  
                		Matcher matcher = p.matcher(textValue);  
                		// E.g. "12.50" becomes the number 12.5, while "007" or a 20-digit id stays
                		// text so that every digit is kept.
                		if (matcher.matches() && isExactNumber(textValue)) {  
                			// 是数字当作double处理
                			cell.setCellValue(Double.parseDouble(textValue));
                		} else {
                			cell.setCellValue(new HSSFRichTextString(textValue));
                		}
                	}
                    
            	}catch(Exception de){  
            	    // Any conversion failure aborts the export before anything has been written to
            	    // out.
            	    throw de;
            	}  
            }
        }
   
        try {  
            // The stream is not closed here; the caller keeps ownership of it.
            workbook.write(out);  
        } catch (IOException e) {  
            throw e;
        } 
	}

	// True when the text has no leading zero and a double holds its value without loss.
	private static boolean isExactNumber(String textValue) {
		// Leading zeros, as in "0123", would be lost in a number, so such text stays a string;
		// "0.5" passes because its second character is a dot.
		if (textValue.matches("0\\d.*")) {
			return false;
		}
		double d = Double.parseDouble(textValue);
		// BigDecimal compareTo ignores scale, so "1.10" equals 1.1 and passes, whereas
		// "9007199254740993" rounds to ...992 as a double and fails; digit strings too long for a
		// double give infinity and fail.
		return !Double.isInfinite(d) && new BigDecimal(textValue).compareTo(BigDecimal.valueOf(d)) == 0;
	}
}
