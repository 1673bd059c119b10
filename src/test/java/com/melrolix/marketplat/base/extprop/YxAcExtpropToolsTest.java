/*
 * Calls YxAcExtpropTools from the Spring context directly to save and delete the extended
 * properties of products p1 and p2. It covers three definitions: colour as text, note as CLOB and
 * manual as file. save() builds the form map and one uploaded file item the way a posted form
 * carries them. The test saves both products, replaces p1's file, deletes p1's values, and then
 * deletes p2's files through the facade, checking rows and files under the web upload folder along
 * the way.
 */
package com.melrolix.marketplat.base.extprop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.extprop.model.facade.YxExtpropFacade;
import com.melrolix.marketplat.test.ScreenTestBase;

/** Saving and deleting an object's extended properties as the activity and product BPOs do. */
public class YxAcExtpropToolsTest extends ScreenTestBase {

	/**
	 * The value field of sequence 2, matching COND_CODE_2 below; the uploaded item is created
	 * under this field name.
	 */
	private static final String MANUAL = "PROP_VALUE_2@YX_AC_EXTPROP";

	private YxAcExtpropTools tools;

	@Before
	public void definitions() {
		jdbc.update("delete from YX_AC_EXTPROP");
		jdbc.update("delete from YX_AC_EXTPROP_CLOB");
		jdbc.update("delete from YX_AC_EXTPROP_FILE");
		jdbc.update("delete from YX_EXTPROP_CONFIG");
		// All three definitions are product properties for activity type allactive, with serial
		// numbers 1 to 3.
		String insert = "insert into YX_EXTPROP_CONFIG (ID, PROP_TYPE, AC_TYPE, COND_TYPE, SHOW_TYPE, SERIALNUM) values (?, 'product', 'allactive', ?, ?, ?)";
		jdbc.update(insert, "colour", "text", "text", 1);
		jdbc.update(insert, "note", "clob", "htmleditor", 2);
		jdbc.update(insert, "manual", "file", "file", 3);
		tools = (YxAcExtpropTools) context.getBean("myYxAcExtpropTools");
	}

	/**
	 * An empty manualRowId saves a new manual value; an existing row ID makes the save replace
	 * that row's file.
	 */
	private void save(String dataId, String manualRowId, String fileName) throws Exception {
		Map<String, String> form = new HashMap<String, String>();
		// extendPropLength 3 covers the unsuffixed, _1 and _2 field groups.
		form.put("extendPropLength", "3");
		form.put("COND_CODE@YX_AC_EXTPROP", "colour");
		form.put("PROP_VALUE@YX_AC_EXTPROP", "red");
		form.put("COND_CODE_1@YX_AC_EXTPROP", "note");
		form.put("PROP_VALUE_1@YX_AC_EXTPROP", "<p>note of " + dataId + "</p>");
		form.put("COND_CODE_2@YX_AC_EXTPROP", "manual");
		form.put("EXP_ID_2@YX_AC_EXTPROP", manualRowId);
		// An in-memory item that is not a form field, with fileName as the client's file name; its
		// content is "manual of " plus the data ID.
		FileItem file = new DiskFileItemFactory().createItem(MANUAL, "text/plain", false, fileName);
		file.getOutputStream().write(("manual of " + dataId).getBytes("UTF-8"));
		// Closing the stream completes the item so that its content can be read.
		file.getOutputStream().close();
		// Saves under property type product and activity type lottery.
		tools.saveExtPropInfo("product", "lottery", dataId, form, Arrays.asList(file));
	}

	private String value(String sql, String dataId) {
		return jdbc.queryForObject(sql, String.class, dataId);
	}

	private int count(String table) {
		return jdbc.queryForObject("select count(*) from " + table, Integer.class);
	}

	@Test
	public void saveReplaceAndDeleteTextClobAndFileValues() throws Exception {
		save("p1", "", "manual.txt");
		save("p2", "", "manual.txt");
		assertEquals("red", value("select PROP_VALUE from YX_AC_EXTPROP where DATA_ID = ? and COND_CODE = 'colour'", "p1"));
		assertEquals("<p>note of p1</p>", value("select c.CLOB_VALUE from YX_AC_EXTPROP e join YX_AC_EXTPROP_CLOB c"
				+ " on c.ID = e.CLOB_ID where e.DATA_ID = ?", "p1"));
		String fileSql = "select f.SAVE_PATH from YX_AC_EXTPROP e join YX_AC_EXTPROP_FILE f on f.ID = e.FILE_ID where e.DATA_ID = ?";
		String path = value(fileSql, "p1");
		// Stored paths are an eight-digit folder followed by the original base name, an underscore
		// and word characters, then the extension.
		assertTrue(path, path.matches("\\d{8}/manual_\\w+\\.txt"));
		assertEquals("manual of p1", FileUtils.readFileToString(new File(WebPathUtil.getWebUploadPath(), path), "UTF-8"));

		// a new upload replaces p1's file in its own rows only
		String manualRow = value("select ID from YX_AC_EXTPROP where DATA_ID = ? and COND_CODE = 'manual'", "p1");
		String p2Path = value(fileSql, "p2");
		// Passing p1's manual row ID replaces its file, so the new stored name starts with
		// manual-2_.
		save("p1", manualRow, "manual-2.txt");
		assertTrue(value(fileSql, "p1").contains("manual-2_"));
		// p2 keeps its path, and its file row stays linked to p2 alone.
		assertEquals(p2Path, value(fileSql, "p2"));
		assertEquals("p2", jdbc.queryForObject("select DATA_ID from YX_AC_EXTPROP where FILE_ID = (select FILE_ID from "
				+ "YX_AC_EXTPROP where DATA_ID = 'p2' and COND_CODE = 'manual')", String.class));

		int clobs = count("YX_AC_EXTPROP_CLOB");
		// After the delete, p1 has no value rows, one file row (p2's) is left, and there is one
		// CLOB row fewer.
		tools.deleteExtPropInfo("p1");
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from YX_AC_EXTPROP where DATA_ID = 'p1'", Integer.class));
		assertEquals(1, count("YX_AC_EXTPROP_FILE"));
		assertEquals(clobs - 1, count("YX_AC_EXTPROP_CLOB"));

		// the facade's file delete removes the object's files, not its CLOBs
		YxExtpropFacade facade = (YxExtpropFacade) context.getBean("myYxExtpropFacade");
		assertEquals(1, facade.getYxAcExtpropFiles("p2").size());
		// Removes p2's file rows while the CLOB count stays unchanged.
		facade.deleteAcExtpropFile("p2");
		assertEquals(0, count("YX_AC_EXTPROP_FILE"));
		assertEquals(clobs - 1, count("YX_AC_EXTPROP_CLOB"));
	}
}
