/*
 * Uploads a small byte array as an editor image and reads the JSON answer. Its url must point
 * under common/upload/ in a folder for the current date and end in .png, and the same bytes must
 * lie at that path below src/main/webapp.
 */
package com.melrolix.marketplat.base.extprop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import com.melrolix.marketplat.test.ScreenTestBase;

public class YxAcExtpropCommonScreenTest extends ScreenTestBase {

	@Test
	public void editorImageIsSavedWhereItsUrlPoints() throws Exception {
		byte[] png = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
		postFile("/yxacextpropcommon/uploadPictureByJson.do", "imgFile", "photo.png", png);
		net.sf.json.JSONObject answer = net.sf.json.JSONObject.fromObject(response.getContentAsString());
		String url = answer.getString("url");
		// The expected folder is the test clock's current date in yyyy/MM/dd form.
		String prefix = "http://localhost:80" + CONTEXT + "/common/upload/" + new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "/";
		assertTrue(url, url.startsWith(prefix) && url.endsWith(".png"));
		// the URL's path is the file's place under the web root
		File saved = new File("src/main/webapp", url.substring(("http://localhost:80" + CONTEXT).length()));
		assertArrayEquals(png, FileUtils.readFileToByteArray(saved));
	}
}
