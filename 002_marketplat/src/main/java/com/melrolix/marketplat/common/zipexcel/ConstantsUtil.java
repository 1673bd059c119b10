/*
 * Builds names and paths for Excel exports under the web application's common/export directory and
 * reads export size limits from the "base.extend" config. The date stamp and the export root are
 * static fields computed once when the class loads, so every name uses the load day rather than
 * the call day. Names join the user's area code from AreaCodeUtil, that date and, in some cases,
 * the current milliseconds. Directory paths are passed through FileUtil.getCreatefiles. A name
 * from getRptDirName is meant to be passed to getXlsFileName(String), which drops its trailing
 * "_millis" to name the file.
 */
package com.melrolix.marketplat.common.zipexcel;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.framework.log.SinoLogger;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.common.util.FileUtil;
import com.melrolix.marketplat.common.util.NumberUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public abstract class ConstantsUtil {
	/**
	 * 日志引用
	 */
	private static SinoLogger log = SinoLogger.getLogger();
	private static final String ROOT_CONFIG_KEY = "base.extend";

	static DateFormat df = new SimpleDateFormat("yyyyMMdd", Locale
			.getDefault());
	/**
	 * Formatted once at class load, so a long-running server keeps stamping the day it started.
	 */
	static String getYMDSN = df.format(new Date());
	// 得到导出路径
	static String getRptFilePath = ConstantsUtil.getWebExportPath();

	/**
	 * The raw config strings are read once, and the getters below parse them on every call.
	 */
	private static final String RPT_MAX_FILE_COUNT = GlobalConfig
			.getProperty(ROOT_CONFIG_KEY, "rpt.max_file_count");
	private static final String RPT_MAX_ROW_COUNT = GlobalConfig.getProperty(
			ROOT_CONFIG_KEY, "rpt.max_row_count");
	/**
	 * 得到导出的excel的sheet名称
	 */
	public static String getXlsShName(HttpServletRequest request)
			throws Exception {
		return AreaCodeUtil.getLnUserAreaCode(request) + "_" + getYMDSN;
	}

	/**
	 * 得到导出的excel文件名
	 */
	public static String getXlsSFileName(HttpServletRequest request)
			throws Exception {
		return getXlsShName(request) + ".xls";
	}

	/**
	 * 得到导出的最大总行数（最大文件数 * 单个文件最大行数）
	 */
	public static final int getRptMaxSumRow() {
		// Both factors are at least 2, so the result is at least 4; for example, 5 files at 60000
		// rows each gives 300000.
		return getRptMaxFileCount() * getRptMaxRowCount();
	}

	/**
	 * 得到导出的最大文件数，最小为2
	 */
	public static final int getRptMaxFileCount() {
		int num = 2;
		// A missing or non-integer value keeps the default 2, and parsed values below 2 are raised
		// to 2, so "0" and "-5" both give 2.
		if (NumberUtil.isInt(RPT_MAX_FILE_COUNT)) {
			num = Integer.parseInt(RPT_MAX_FILE_COUNT);
		}
		num = num < 2 ? 2 : num;
		return num;
	}

	/**
	 * 得到导出的单个Excel文件最大行数，最小为2
	 */
	public static final int getRptMaxRowCount() {
		int num = 2;
		if (NumberUtil.isInt(RPT_MAX_ROW_COUNT)) {
			num = Integer.parseInt(RPT_MAX_ROW_COUNT);
		}
		num = num < 2 ? 2 : num;
		return num;
	}

	/**
	 * 得到导出的xls文件名<br>
	 * 
	 * @param isAppend 是否在文件名后追加毫秒数
	 * @param request
	 * @return
	 * @throws Exception
	 */
	public static String getXlsFileName(boolean isAppend,
			HttpServletRequest request) throws Exception {
		// The directory is named "<area>_<yyyyMMdd>" under the export root, so all of an area's
		// exports for the day share it.
		String basePath = FileUtil.getCreatefiles(getRptFilePath
				+ AreaCodeUtil.getLnUserAreaCode(request) + "_" + getYMDSN
				+ File.separator);
		if (isAppend) {
			// Appending the milliseconds keeps repeated exports on the same day from reusing one
			// file name.
			return basePath + getXlsShName(request) + "_"
					+ System.currentTimeMillis() + ".xls";
		} else {
			return basePath + getXlsShName(request) + ".xls";
		}
	}

	/**
	 * 得到导出的目录名，格式：地区编码_日期_毫秒数
	 */
	public static String getRptDirName(HttpServletRequest request)
			throws Exception {
		return AreaCodeUtil.getLnUserAreaCode(request) + "_" + getYMDSN + "_"
				+ System.currentTimeMillis();
	}

	/**
	 * 得到导出的目录路径
	 */
	public static String getRptDirPath(String dirName) throws Exception {
		return FileUtil.getCreatefiles(getRptFilePath + dirName);
	}

	/**
	 * 得到导出的xls文件路径
	 */
	public static String getXlsFileName(String dirName) throws Exception {
		if (dirName == null) {
			return null;
		}
		// For "A_yyyyMMdd_millis" this keeps "A_yyyyMMdd"; a name with no "_" makes lastIndexOf
		// return -1 and substring throw.
		String tmp = dirName.substring(0, dirName.lastIndexOf("_"));
		return getRptDirPath(dirName) + tmp + ".xls";
	}

	public static String getWebExportPath() {
		String webExportDir = "";
		// The classpath root's path has "%20" removed, not turned into a space; the web root is
		// everything before "WEB-INF", so a classpath outside WEB-INF makes substring throw.
		String clzPath = ConstantsUtil.class.getResource("/").getPath()
				.replaceAll("%20", "");
		log.info("clzPath=" + clzPath);
		int idx = clzPath.indexOf("WEB-INF");
		String rootPath = clzPath.substring(0, idx);
		log.info("rootPath=" + rootPath);
		webExportDir = rootPath + "common/export/";
		log.info("webUploadDir=" + webExportDir);
		File _parent = new File(webExportDir);
		// mkdir creates only the last level, so common/ must already exist for export/ to be
		// created.
		if (!_parent.exists() && !_parent.isDirectory()) {
			_parent.mkdir();
		}
		return webExportDir;

	}

}
