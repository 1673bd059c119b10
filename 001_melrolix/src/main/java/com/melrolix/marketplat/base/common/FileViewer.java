/*
 * File-system helpers for the template and upload directories that WebPathUtil supplies. They find
 * the first HTML page in a directory, delete directory trees recursively, extract a template zip
 * into a per-ID folder, and write uploaded FileItems to disk. unzip checks each entry's canonical
 * path against the target folder and stops with -1 on the first entry that fails a rule.
 */
package com.melrolix.marketplat.base.common;

import com.melrolix.framework.log.SinoLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.fileupload.FileItem;

public class FileViewer {
	private static  final SinoLogger log   = SinoLogger.getLogger();
	private static final String SEPARATOR = "/";
	/**
	 * 读取目录下第一个html文件的名称（不含扩展名）
	 * @param file
	 */
	public static  String indexDocs(File file) throws Exception {
		String fileName = "";

		// The names are sorted, so the alphabetically first ".html" entry is chosen, and its name
		// is cut at the last dot: "index.html" gives "index". Returns "" when file is not a
		// directory or holds no HTML file.
		if (file.isDirectory()) {
			String[] files = file.list();
			Arrays.sort(files);

			for (int i = 0; i < files.length; i++) {
				boolean isHtml = files[i].endsWith(".html");

				if (!isHtml) continue;

				file = new File(file, files[i]);

				if (file.getName() != null && !"".equals(file.getName())) {
					int dotIndex = file.getName().lastIndexOf(".");
					fileName = file.getName().substring(0, dotIndex);
					break;
				}
			}
		}
		return fileName;
	}

	/**
	* 删除整个文件夹内容包括本身
	* @param folderPath
	*            文件夹路径
	*/
	public static void delFolder(String folderPath) {
		try {
			// The contents must be removed first, because File.delete only succeeds on an empty
			// directory.
			delAllFile(folderPath); // 删除完里面所有内容
			String filePath = folderPath;
			filePath = filePath.toString();
			File myFilePath = new File(filePath);
			myFilePath.delete(); // 删除空文件夹
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	* 删除指定文件夹下所有文件
	* @param path
	*            文件夹完整绝对路径
	*/
	public static boolean delAllFile(String path) {
		
		// Returns true only when at least one subdirectory was found. A directory holding only
		// files returns false even though its files are deleted.
		boolean flag = false;
		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}
		if (!file.isDirectory()) {
			return flag;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				// delAllFile and delFolder recurse into each other, deleting every subdirectory
				// from the bottom up.
				delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
				delFolder(path + "/" + tempList[i]);// 再删除空文件夹
				flag = true;
			}
		}
		return flag;
	}
	/**
	 * 解压 A 导入部分
	 * 
	 * @param zipFileName
	 * @param ID
	 * @param acISSub
	 * @param parentId
	 * @return
	 * @throws Exception
	 */
	public static int unzip(String zipFileName, String ID,String acISSub,String parentId) throws Exception {
		String outputDirectory = WebPathUtil.getTemplatesPath();

		String acDir = "";
		// A non-empty acISSub extracts to "SUB_" + parentId + "_" + ID. An empty one uses ID
		// alone, and a null acISSub also takes the SUB branch.
		if (!"".equals(acISSub)) {
			acDir = outputDirectory+"/SUB_"+parentId+"_"+ID;
		} else {
			acDir = outputDirectory+"/"+ID;
		}
		log.info("解压压缩包路径："+outputDirectory);	
		File file1 = new File(acDir);
		if(!file1.exists() && !file1.isDirectory()){
			// mkdir creates only the last path level, so the templates directory itself must
			// already exist.
			file1.mkdir();
		}
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileName));
		try {
		ZipEntry entry = null;
		while ((entry = in.getNextEntry()) != null) {
			System.out.println("unziping " + entry.getName());
			if (entry.isDirectory()) {
				String name = entry.getName();
				// Zip directory entries end with "/", which is stripped before the name is
				// checked.
				name = name.substring(0, name.length() - 1);
				
				//目录名须包含 images、js、style、css 之一，否则解析失败
				if(name.indexOf("images") != -1 || name.indexOf("js") != -1 ||  name.indexOf("style") != -1 || name.indexOf("css") != -1){
					File f = new File(acDir + File.separator + name);
					// The canonical path is compared with the target folder, so names containing
					// ".." that lead outside it make the method return -1.
					if (!isInsideDir(file1, f)) {
						return -1;
					}
					f.mkdir();
					log.info("mkdir " + outputDirectory + File.separator + name);
				}else {
					return -1;
				}
				
			} else {
				File f = new File(acDir + File.separator + entry.getName());
				if (!isInsideDir(file1, f)) {
					return -1;
				}
				f.createNewFile();
				FileOutputStream out = new FileOutputStream(f);
				int b;
				// The entry is copied one byte at a time. ZipInputStream.read returns -1 at the
				// end of the current entry, not of the whole archive.
				while ((b = in.read()) != -1) {
					out.write(b);
				}
				out.close();
			}
		}
		return 0;
		} finally {
			in.close();
		}
	}

	// 防止压缩包条目名（如 ../）写出到解压目录之外
	private static boolean isInsideDir(File dir, File f) throws IOException {
		// The trailing separator stops a sibling folder whose name only begins with the same text
		// from passing the prefix test.
		String dirPath = dir.getCanonicalPath() + File.separator;
		return f.getCanonicalPath().startsWith(dirPath);
	}


	public static void uploadFile(FileItem item,String fileName) throws Exception {
	
		String basePath = WebPathUtil.getTemplatesPath();
		// Writes straight into the templates root under the given name.
		File fNew = new File(basePath,fileName);		
		log.info(fNew.getAbsolutePath());
		item.write(fNew);		
	}
	
	/**
	 * 向系统上传目录下的指定子目录上传文件
	 * @param item:FileItem
	 * @param id:子目录
	 * @param fileName:文件名
	 * @return
	 * @throws Exception
	 */
	public static boolean uploadImg(FileItem item,String id,String fileName)
			throws Exception {

		String basePath = WebPathUtil.getWebUploadPath();
		// The id subdirectory is created first, because FileItem.write needs the parent folder to
		// exist. The method returns true whenever write does not throw.
		isExistCompanyDir(basePath,id);
		File fNew = new File(basePath, id+"/"+fileName);
		log.info(fNew.getAbsolutePath());
		item.write(fNew);
		return true;
	}

	/**
	 * 判断公司目录是否存在，如果不存在生成目录
	 * 
	 * @param basePath
	 * @param id
	 */
	public static void  isExistCompanyDir(String basePath,String id) {
		
		File file = new File(basePath+"/"+id);
		// Only one level is created, so basePath must already exist.
		if(!file.exists() && !file.isDirectory()){
			 file.mkdir();
		}
	}
	
	/**
	 * 截取文件名
	 * @return
	 */
	public static String truncateFileName(String fileName){
		// Splits on both backslash and slash, so a full client path gives only its last part:
		// "C:\\a\\b.png" gives "b.png".
		String[] temp = fileName.split("[\\\\/]");
		System.out.println("temp[] = "+Arrays.toString(temp));
		String m_fileName = "";
		if(temp.length > 1){
		  m_fileName =temp[temp.length-1];	
		}else{
		 temp = fileName.split("/");
		 m_fileName =temp[temp.length-1];	
		}
		return m_fileName;		
		
	}
	public static void main(String [] args){
		try {
			
			System.out.println(WebPathUtil.getTemplatesPath()+"/1");
			delFolder(WebPathUtil.getTemplatesPath()+"/12312.zip");
		
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
