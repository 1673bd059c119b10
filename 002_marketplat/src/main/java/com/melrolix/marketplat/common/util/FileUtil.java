package com.melrolix.marketplat.common.util;

import java.io.File;
import java.io.IOException;

/**
 * Local folders and files that the FTP client downloads into.
 */
public class FileUtil {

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
