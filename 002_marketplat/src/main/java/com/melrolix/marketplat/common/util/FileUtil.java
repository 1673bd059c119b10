package com.melrolix.marketplat.common.util;

import java.io.File;
import java.io.IOException;

/**
 * Local folders and files of the project (exports, the FTP client's downloads).
 */
public abstract class FileUtil {

	/**
	 * Creates the folder path (and the folders above it) when missing; returns the path ending with a
	 * separator, so a file name can follow it (ConstantsUtil).
	 */
	public static String getCreatefiles(String path) {
		new File(path).mkdirs();
		return path.endsWith("/") || path.endsWith(File.separator) ? path : path + File.separator;
	}

	/** Makes the folder (with its parents) if it is missing; true when it is there. */
	public static boolean createfiles(File dir) {
		return dir.isDirectory() || dir.mkdirs();
	}

	public static boolean createfiles(String path) {
		return createfiles(new File(path));
	}

	/** Makes the file empty if it is missing (an existing one is kept); returns its path. */
	public static String getCreateNewFile(String path) throws IOException {
		new File(path).createNewFile();
		return path;
	}
}
