/*
 * Only constructs a FileOperateHelper and asserts nothing.
 */
package com.melrolix.marketplat.common.fileUplad;

import junit.framework.TestCase;

public class FileOperateHelperTest extends TestCase {

	public void testcreateFilePath() {
		new FileOperateHelper();
	}
}
