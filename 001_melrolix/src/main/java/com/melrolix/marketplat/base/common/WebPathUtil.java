/*
 * Resolves directories on disk under the web application root, creates them when absent, and also
 * builds one browser URL. Each file-path method finds the root the same way: it takes this class's
 * classpath root, drops "%20" sequences, and keeps everything before "WEB-INF". It then appends a
 * folder name and creates that folder if it is missing. Several methods build on getCmsPath or
 * getAcListHtmlPath, so nested folders such as cms/aclist/uploadimages/ are created one level per
 * call. Returned paths end in "/", except the one from getTemplatesPath.
 */
package com.melrolix.marketplat.base.common;

import com.melrolix.framework.common.helper.RequestHelper;
import com.melrolix.framework.log.SinoLogger;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

/**
 *@描述：	获取web应用程序路径
 */
public class WebPathUtil {

	private static SinoLogger log = SinoLogger.getLogger();
	private static final String SEPARATOR = System.getProperty("file.separator");

	/**
	 * 获取web应用程序upload路径
	 * 
	 * @return
	 */
	public static String getWebUploadPath() {
		/**
		 * 得到classpath根目录,截取WEB-INF之前的部分作为应用根目录
		 */
		String webUploadDir = "";
		// For a classpath root of "/srv/app/WEB-INF/classes/", idx points at "WEB-INF", rootPath
		// is "/srv/app/", and the result is "/srv/app/common/upload/". If the path contains no
		// "WEB-INF", indexOf returns -1 and substring throws StringIndexOutOfBoundsException;
		// every method that repeats this derivation behaves the same way.
		String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
		log.info("clzPath=" + clzPath);
		int idx = clzPath.indexOf("WEB-INF");
		String rootPath = clzPath.substring(0, idx);
		log.info("rootPath=" + rootPath);
		webUploadDir = rootPath + "common/upload/";
		log.info("webUploadDir=" + webUploadDir);
		File _parent = new File(webUploadDir);
		// mkdirs also creates the intermediate "common" folder, so this works on a fresh root.
		if (!_parent.exists() && !_parent.isDirectory())
			_parent.mkdirs();
		return webUploadDir;
	}

	/**
	 * 获取web应用程序downloadFile路径
	 * 
	 * @return
	 */
	public static String getDownloadPath() {
		String downDir = "";
		String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
		log.info("clzPath=" + clzPath);
		int idx = clzPath.indexOf("WEB-INF");
		String rootPath = clzPath.substring(0, idx);
		log.info("rootPath=" + rootPath);
		downDir = rootPath + "common/download/";
		log.info("webUploadDir=" + downDir);
		File _parent = new File(downDir);
		// mkdir creates only the last level; if "common" does not exist yet, it returns false, the
		// result is ignored, and the path is still returned.
		if (!_parent.exists() && !_parent.isDirectory())
			_parent.mkdir();
		return downDir;
	}

	/**
	 * 获取图片浏览路径
	 * 
	 * @param request
	 * @return
	 */
	public static String getBrowsePath(HttpServletRequest request) {
		String path = "";
		// Builds a URL from the request's base path rather than a file path, using the same
		// common/upload/ segment that getWebUploadPath uses; nothing is created on disk.
		String root = RequestHelper.getBasePath(request);
		log.info("root=" + root);
		path = root + "/common/upload/";
		return path;
	}

	/**
	 * 获取copy文件路径
	 * 
	 * @return
	 */
	public static String getCopyDir() {
		String copyDir = "";
		String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
		log.info("clzPath=" + clzPath);
		int idx = clzPath.indexOf("WEB-INF");
		String rootPath = clzPath.substring(0, idx);
		log.info("rootPath=" + rootPath);
		copyDir = rootPath + "common/copyDir/";
		log.info("webUploadDir=" + copyDir);
		File _parent = new File(copyDir);
		if (!_parent.exists() && !_parent.isDirectory())
			_parent.mkdir();
		return copyDir;
	}

 

	/**
	 * 获取上传图片地址
	 * 
	 * @return
	 */
	public static String getUploadImgPath() {
		String deployDir = "";
		String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
		int idx = clzPath.indexOf("WEB-INF");
		String rootPath = clzPath.substring(0, idx);
		deployDir = rootPath + "uploadimages/";
		File _parent = new File(deployDir);
		if (!_parent.exists() && !_parent.isDirectory())
		{
			_parent.mkdir();
		}
		return deployDir;
	}
 
	
	/**
	 * 获取发布html地址
	 * 
	 * @return
	 */
	public static String getDeployHtmlPath() {
		String deployDir = "";
		String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
		int idx = clzPath.indexOf("WEB-INF");
		String rootPath = clzPath.substring(0, idx);
		deployDir = rootPath + "deployhtml/";
		File _parent = new File(deployDir);
		// The three folders are created parent first, so each single-level mkdir already has its
		// parent in place; the returned path ends in deployhtml/file/html/.
		if (!_parent.exists() && !_parent.isDirectory())
		{
			_parent.mkdir();
		}
		deployDir =deployDir+ "file/";
		File file = new File(deployDir);
		if (!file.exists() && !file.isDirectory())
		{
			file.mkdir();
		}
		deployDir =deployDir+ "html/";
		File html = new File(deployDir);
		if (!html.exists() && !html.isDirectory())
		{
			html.mkdir();
		}
		return deployDir;
	}
	
	
	 
	
	/**
	 * 获取活动静态页地址
	 * 
	 * @return
	 */
	public static String getAcListHtmlPath() {
		// Relies on getCmsPath having created cms/ so that the mkdir of aclist/ can succeed.
		String deployDir =getCmsPath();
		deployDir =deployDir+"aclist/";
		File html = new File(deployDir);
		if (!html.exists() && !html.isDirectory())
		{
			html.mkdir();
		}
		return deployDir;
	}
	/**
	 * 获取cms地址
	 * @return
	 */
	public static String getCmsPath()
	{
		String deployDir = "";
		String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
		int idx = clzPath.indexOf("WEB-INF");
		String rootPath = clzPath.substring(0, idx);
		deployDir = rootPath +"cms/";
		File _parent = new File(deployDir);
		if (!_parent.exists() && !_parent.isDirectory())
		{
			_parent.mkdir();
		} 
		return deployDir;
	}
	
	/**
	 * 获取cms下指定目录地址
	 * 
	 * @param folder
	 * @return
	 */
	public static String getACPath(String folder)
	{ 
		String deployDir = getCmsPath();
		// folder is appended as given, so a null folder yields a "null/" directory.
		deployDir =deployDir+ folder+"/";
		File file = new File(deployDir);
		if (!file.exists() && !file.isDirectory())
		{
			file.mkdir();
		} 
		return deployDir;
	}
	
	/**
	 * 获取cms下指定目录的图片地址
	 * 
	 * @param acPath
	 * @return
	 */
	public static String getACImgPath(String acPath)
	{
		String deployDir = getCmsPath();
		// Creates cms/<acPath>/ and then its uploadimages/ child, and returns the child path.
		deployDir =deployDir+ acPath+"/";
		File file = new File(deployDir);
		if (!file.exists() && !file.isDirectory())
		{
			file.mkdir();
		} 
		deployDir =deployDir+ "uploadimages/";
		File fileimage = new File(deployDir);
		if (!fileimage.exists() && !fileimage.isDirectory())
		{
			fileimage.mkdir();
		} 

		return deployDir;
	}
	

	
	
	/**
	 * 获取发布模版地址
	 * 
	 * @return
	 */
	public static String getDeployHPath() {
		// Uses the same folder as the first step of getDeployHtmlPath but returns it without the
		// file/html/ subfolders.
		String deployDir = "";
		String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
		int idx = clzPath.indexOf("WEB-INF");
		String rootPath = clzPath.substring(0, idx);
		deployDir = rootPath + "deployhtml/";
		File _parent = new File(deployDir);
		if (!_parent.exists() && !_parent.isDirectory())
		{
			_parent.mkdir();
		} 
		return deployDir;
	}
	
	/**
	 * 获取发布图片地址
	 * 
	 * @return
	 */
	public static String getDeployImgPath() {
		// Chains getCmsPath and getAcListHtmlPath, so cms/, cms/aclist/ and
		// cms/aclist/uploadimages/ are each ensured in that order.
		String deployDir = getAcListHtmlPath();
		deployDir =deployDir+"uploadimages/";
		File file = new File(deployDir);
		if (!file.exists() && !file.isDirectory())
		{
			file.mkdir();
		}	
		return deployDir;
	}
	
	
	/**
	 * 获取web应用程序deploy路径
	 * 
	 * @return
	 */
	public static String getDeployPath() {
		String deployDir = "";
		String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
		log.info("clzPath=" + clzPath);
		int idx = clzPath.indexOf("WEB-INF");
		String rootPath = clzPath.substring(0, idx);
		log.info("rootPath=" + rootPath);
		deployDir = rootPath + "deploy/";
		log.info("deploy=" + deployDir);
		File _parent = new File(deployDir);
		if (!_parent.exists() && !_parent.isDirectory())
			_parent.mkdir();
		return deployDir;
	}

	/**
	 * 获取模板路径
	 * 
	 * @return
	 */
	public static String getTemplatesPath() {
		String templatesPath = "";
		String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
		log.info("clzPath=" + clzPath);
		int idx = clzPath.indexOf("WEB-INF");
		String rootPath = clzPath.substring(0, idx);
		log.info("rootPath=" + rootPath);
		// Unlike the other methods, this result ("…/deploy/default") has no trailing slash, so
		// callers must add one before appending a file name; mkdir fails silently if deploy/ does
		// not exist yet.
		templatesPath = rootPath + "deploy"+"/default";
		log.info("templatesPath=" + templatesPath);
		File _parent = new File(templatesPath);
		if (!_parent.exists() && !_parent.isDirectory())
			_parent.mkdir();
		return templatesPath;
	}
	
	
	/**
	 * Uses the same root derivation as the other methods but returns the root without creating
	 * anything.
	 */
	public static  String getRootPath(){		
		String clzPath = WebPathUtil.class.getResource("/").getPath().replaceAll("%20", "");
		int idx = clzPath.indexOf("WEB-INF");
		String rootPath = clzPath.substring(0, idx);
		return rootPath;
	}

	/**
	 * Runs getCopyDir outside a container; it succeeds only if the classpath root path contains
	 * "WEB-INF".
	 */
	public static void main(String args[]) {
		WebPathUtil.getCopyDir();
	}

}
