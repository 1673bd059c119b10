/*
 * Reads the FTP server's host, port, credentials and upload and download paths from the
 * base.extend configuration and returns them through static getters. Each value is read once when
 * the class loads, so a later change to the configuration is not picked up. The port falls back to
 * 21, and both paths are returned ending in '/'.
 */
package com.melrolix.marketplat.common.ftpserver;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.marketplat.common.util.NumberUtil;

/**
 * FTP文件服务器的配置信息读取.
 * 
 */
public abstract class FTPConfigCons {
	
	private static final String ROOT_CONFIG_KEY = "base.extend";

	/**
	 * FTP服务器主机名
	 */
	private static final String HOST_NAME = GlobalConfig.getProperty(ROOT_CONFIG_KEY, "ftpserver.hostname");
	
	/**
	 * FTP服务器端口
	 */
	private static final String PORT = GlobalConfig.getProperty(ROOT_CONFIG_KEY, "ftpserver.port");
	
	/**
	 * 配置文件中的用户名
	 */
	private static final String USER_NAME = GlobalConfig.getProperty(ROOT_CONFIG_KEY, "ftpserver.username");

	/**
	 * 配置文件中的密码
	 */
	private static final String PASSWORD = GlobalConfig.getProperty(ROOT_CONFIG_KEY, "ftpserver.password");

	/**
	 * 配置文件中的上传路径
	 */
	private static final String UPLOAD_PATH = GlobalConfig.getProperty(ROOT_CONFIG_KEY, "ftpserver.upload_path");
	
	/**
	 * 配置文件中的下载路径
	 */
	private static final String DOWNLOAD_PATH = GlobalConfig.getProperty(ROOT_CONFIG_KEY, "ftpserver.download_path");

	/**
	 * 获取服务器地址
	 * 
	 * @return
	 */
	public static final String getHostname() {
		return HOST_NAME;
	}
	
	/**
	 * 获取服务端口
	 * 
	 * @return
	 */
	public static final int getPort() {
		// Used whenever NumberUtil.isInt rejects the configured value, for example when it is
		// missing or not a whole number.
		int port = 21;
		if(NumberUtil.isInt(PORT)){
			port = Integer.parseInt(PORT);
		}
		return port;
	}

	/**
	 * 获取配置文件的用户名
	 * 
	 * @return
	 */
	public static final String getUsername() {
		return USER_NAME;
	}

	/**
	 * 获取配置文件的密码
	 * 
	 * @return
	 */
	public static final String getPassword() {
		return PASSWORD;
	}
	
	/**
	 * 获取文件上传保存路径
	 * 
	 * @return 路径的末尾带"/"
	 */
	public static final String getUploadPath() {
		// A slash is added only when absent, so "/data/up" becomes "/data/up/" and "/data/up/" is
		// returned as it is.
		return UPLOAD_PATH.endsWith("/")?UPLOAD_PATH:UPLOAD_PATH + "/";
	}

	/**
	 * 获取文件下载路径
	 * 
	 * @return 路径的末尾带"/"
	 */
	public static final String getDownloadPath() {
		return DOWNLOAD_PATH.endsWith("/")?DOWNLOAD_PATH:DOWNLOAD_PATH+"/";
	}
	
}
