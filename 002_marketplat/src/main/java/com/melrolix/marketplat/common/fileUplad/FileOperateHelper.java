/*
 * Builds a dated upload folder under context_path, creating the base folder and then the month
 * folder if they are missing. It stores the folder's path relative to the base in relativePath, so
 * relativePath stays null until createFilePath runs.
 */
package com.melrolix.marketplat.common.fileUplad;

import java.io.File;
import java.util.Calendar;

public class FileOperateHelper {

	public String path=File.separator;//不用改
	public String context_path = "/upload/";//上传路径，自行填写
	public String relativePath;
	
	
	public String getRelativePath() {
		return relativePath;
	}
	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}
	public String createFilePath(){
		// The folder name is the year followed by a two-digit month, so month 3 gives "03".
		String today = getMonthDate();      //一月一个文件夹，如果想一天一个文件夹，将这里换成getDayDate()即可
		File f = new File(context_path+path);  
		if(!f.exists()){
			// mkdir creates only one level, so the base folder is made before the month folder;
			// the base folder's parent must already exist.
			f.mkdir();
		}
		File f1 = new File(context_path+path+today);
		if(!f1.exists()){
			f1.mkdir();
		}
		// The relative path starts with the separator, for example "/" plus the month folder name.
		setRelativePath(path+today);  //得到相对路径
		return context_path+path+today;  //返回绝对路径
	}
	
	
	public String getDayDate(){
		// The month is padded because Calendar.MONTH is zero-based and gets +1, but the day is not
		// padded, so day 5 appends "5".
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+String.valueOf((Calendar.getInstance().get(Calendar.MONTH)+1>9?(Calendar.getInstance().get(Calendar.MONTH)+1):("0"+(Calendar.getInstance().get(Calendar.MONTH)+1))))+String.valueOf(Calendar.getInstance().get(Calendar.DATE));
	}
	
	public String getMonthDate(){
		return String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+String.valueOf((Calendar.getInstance().get(Calendar.MONTH)+1>9?(Calendar.getInstance().get(Calendar.MONTH)+1):("0"+(Calendar.getInstance().get(Calendar.MONTH)+1))));
	}
	
	
	public String getContext_path() {
		return context_path;
	}
	public void setContext_path(String context_path) {
		this.context_path = context_path;
	}
	
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	
	
	

}
