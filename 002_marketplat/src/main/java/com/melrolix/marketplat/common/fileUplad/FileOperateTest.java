/*
 * Uploads one local file through FileUpDownOperate and expects the trimmed state message to be the
 * too-large message.
 */
package com.melrolix.marketplat.common.fileUplad;

import java.io.File;

import junit.framework.TestCase;

public class FileOperateTest extends TestCase {
	public void testupLoad() {
		FileUpDownOperate fuo = new FileUpDownOperate();	
		File f = new File("d:\\Animal.java");
		File[] fs = {f};
		fuo.upload(fs);
		assertEquals(fuo.getStateMessage().trim(),"文件过大");
		
		
	}
}
