/*
 * Saves uploaded Struts files to the precondition upload directory and parses saved files into
 * rows. fileUp writes the upload under a time-stamped name and returns its full path. Callers can
 * then pass that path to excelFileAnalysis for spreadsheets or to txtFileAnalysis for
 * comma-separated text.
 */
package com.melrolix.marketplat.base.precondition;

import com.melrolix.marketplat.base.common.SystemCoreCons;
import com.melrolix.marketplat.common.excelutil.PoiReadExcelBean;
import com.melrolix.marketplat.common.excelutil.PoiReadExcelBeanTextModeImpl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.struts.upload.FormFile;

public class PreconditionFileTool {
	
	public static String fileUp(FormFile file,String tag) throws Exception{
		    InputStream fis = null;
    		BufferedInputStream bis = null;
    		FileOutputStream fos = null;
    		BufferedOutputStream bos = null;
	    	//temporary file name keeps the original extension
	    	int pointIndex = file.getFileName().lastIndexOf(".");
	    	// The name is the current milliseconds, "_tmp", the tag and the original extension, so
	    	// "data.xls" with tag "A" becomes "<millis>_tmpA.xls". With no dot, lastIndexOf gives
	    	// -1 and the whole original name becomes the extension.
	    	String fileName = System.currentTimeMillis()+"_tmp" +tag +"."+ file.getFileName().substring(pointIndex+1,file.getFileName().length());
		
			String upfilePath = SystemCoreCons.getPrecUpfilePath();
			
	    	File dir=new File(upfilePath);
			 if(!dir.exists()) {
				 dir.mkdirs();
			 }
			// The configured path is joined with no separator added, so it must already end with
			// one.
			String _filePath = upfilePath + fileName;
	
			File dFile = new File(_filePath);
			try {
			fis = file.getInputStream();
			bis = new BufferedInputStream(fis);
			fos = new FileOutputStream(dFile);
			bos = new BufferedOutputStream(fos);
			// The whole upload is read into memory before it is written out.
			byte[] b = IOUtils.toByteArray(bis);
			bis.read(b);
			bos.write(b);
			bos.close();
			fos.close();
			bis.close();
			fis.close();
			} finally {
				IOUtils.closeQuietly(bos);
				IOUtils.closeQuietly(fos);
				IOUtils.closeQuietly(bis);
				IOUtils.closeQuietly(fis);
			}
			return _filePath;
		
	}
	public static List excelFileAnalysis(String filePaths) throws Exception{
	
	    		PoiReadExcelBean preb = new PoiReadExcelBeanTextModeImpl();
	    		// Only the first sheet, index 0, is read, in text mode.
	    		return preb.readExcel(filePaths,0);
				
	}
	
	public static List<Map> txtFileAnalysis(String filePaths) throws Exception{
	
			BufferedReader br = new BufferedReader(new FileReader(filePaths));
			List<Map> list = new ArrayList<Map>();
			try {
			String r = br.readLine();
			while(r != null){
				// Empty lines are skipped. Each other line becomes a map from Integer column index
				// to field text, so "a,b" gives {0=a, 1=b}. split drops trailing empty fields, so
				// "a,," gives only {0=a}.
				if(r != null && !"".equals(r)){
					Map map = new HashMap();
					String[] values = r.split(",");
					int len = values.length;
					for(int i=0;i<len;i++){
						map.put(i, values[i]);
						
					}
					
					
					list.add(map);
				}
				
				r = br.readLine();
			}
			} finally {
				br.close();
			}
			
				
			return list;
				
	}

}
