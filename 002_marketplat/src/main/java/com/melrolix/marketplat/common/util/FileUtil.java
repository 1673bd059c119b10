package com.melrolix.marketplat.common.util;

import java.io.File;

/**
 * File helpers of the project.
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
}
