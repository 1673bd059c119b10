package com.melrolix.marketplat.common.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * File operations of the template deployment.
 */
public class FileOperate {

	/** Copies the folder sourceDir with all it holds into targetDir (created if missing), over what is there. */
	public static void copyDirectory(String sourceDir, String targetDir) throws IOException {
		FileUtils.copyDirectory(new File(sourceDir), new File(targetDir));
	}
}
