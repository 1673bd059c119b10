/*
 * Saves an uploaded image under a per-day folder of the upload base path with a generated unique
 * name and returns the path relative to that base.
 */
package com.melrolix.marketplat.base.extbase.util;

import com.melrolix.common.util.DateUtil;
import com.melrolix.common.util.StringUtils;
import com.melrolix.marketplat.base.common.WebPathUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.commons.fileupload.FileItem;

/**
 * 文件工具类
 */
public class UploadUtil {

	private static final List<String> IMG_TYPES = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp");

	public static String getWebPath(String flag){
		if("app".equals(flag)){
			return "";
		}else{
			return "";
		}
	}



	/**
	 * 上传图像
	 * @param fileItem
	 * @return String
	 * @throws Exception
	 */
	public static String uploadImg(FileItem fileItem) throws Exception
	{
		String fileName = fileItem.getName();
		if(StringUtils.isNotBlank(fileName)){
			int startType = fileName.lastIndexOf(".");
			// Extension starts at the last dot, so "a.b.PNG" gives ".PNG"; a name with no dot
			// makes substring(-1) throw StringIndexOutOfBoundsException.
			String fileType = fileName.substring(startType);
			// Check is case-insensitive, but the original case stays in the saved file name.
			if(!IMG_TYPES.contains(fileType.toLowerCase(Locale.ROOT))){
				throw new Exception("Unsupported image type: "+fileType);
			}
			String date = DateUtil.format(new Date(),DateUtil.yyyyMMddSpt);
			String basePath = WebPathUtil.getUploadImgPath();
			File fileD = new File(basePath+date);
			// mkdir creates only the last folder, so the base upload path must already exist.
			if(!fileD.exists()&&!fileD.isDirectory()){
				fileD.mkdir();
			}

			// The returned path is relative to the upload base, e.g. "<date>/1700000000000_<uuid>.png".
			String newFileName = String.valueOf(System.currentTimeMillis())+"_"+UUID.randomUUID().toString().replace("-", "")+fileType;
			File file = new File(basePath+date,newFileName);
			fileItem.write(file);

			return date+"/"+newFileName;
		}
		return "";
	}

}
