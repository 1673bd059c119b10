/*
 * Covers the extended-property value screens. These are the plain add, list, edit, view, delete
 * and file download of YX_AC_EXTPROP rows, and the test page that shows and saves values for the
 * defined properties. Each test starts with the value, CLOB, file and config tables empty. The
 * first test links a file row and a CLOB row by SQL, then checks that an edit keeps the links and
 * that the download streams the linked file.
 */
package com.melrolix.marketplat.base.extprop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.TYxAcExtpropDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxAcExtpropScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxacextprop/";

	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_AC_EXTPROP");
		jdbc.update("delete from YX_AC_EXTPROP_CLOB");
		jdbc.update("delete from YX_AC_EXTPROP_FILE");
		jdbc.update("delete from YX_EXTPROP_CONFIG");
	}

	@Test
	public void addEditViewDeleteAndDownloadValues() throws Exception {
		assertEquals(COMMON, post("/yxacextprop/addYxAcExtprop.do", "propType", "product", "condCode", "colour",
				"dataId", "p1", "propValue", "r"));
		// After the add, the mapping points back to the list action.
		assertEquals("/yxacextprop/queryYxAcExtprop.do", ((CommonMapping) attr("mping")).getUrl());
		assertEquals(JSP + "list.jsp", post("/yxacextprop/queryYxAcExtprop.do"));
		String id = ((TYxAcExtpropDTO) ((List) attr("list")).get(0)).getId();

		jdbc.update("insert into YX_AC_EXTPROP_FILE (ID, FILE_NAME, FILE_LENGTH, SAVE_PATH) values ('f1', 'manual.txt', 10, 'test/manual.txt')");
		jdbc.update("insert into YX_AC_EXTPROP_CLOB (ID, CLOB_VALUE) values ('k1', 'text')");
		// Links the single value row to file f1 and CLOB k1 before the edit.
		jdbc.update("update YX_AC_EXTPROP set FILE_ID = 'f1', CLOB_ID = 'k1'");
		assertEquals(JSP + "edit.jsp", post("/yxacextprop/beforeEditYxAcExtprop.do", "id", id));
		assertEquals(COMMON, post("/yxacextprop/editYxAcExtprop.do", "propType", "product", "condCode", "colour",
				"dataId", "p1", "propValue", "b"));
		assertEquals(JSP + "view.jsp", post("/yxacextprop/detailYxAcExtprop.do", "id", id));
		assertEquals("b", ((TYxAcExtpropDTO) attr("m")).getPropValue());
		// the edit page carries neither link; the row keeps its file and text
		assertEquals("f1 k1", jdbc.queryForObject("select FILE_ID || ' ' || CLOB_ID from YX_AC_EXTPROP", String.class));

		// The file is written where SAVE_PATH points, relative to the web upload folder.
		File saved = new File(WebPathUtil.getWebUploadPath(), "test/manual.txt");
		FileUtils.writeStringToFile(saved, "the manual", "UTF-8");
		// The download returns no forward and writes the file into the response itself, naming the
		// stored path in Content-Disposition.
		assertEquals(null, post("/yxacextprop/viewFileInfo.do", "extFileID", "f1"));
		assertEquals("the manual", response.getContentAsString());
		assertEquals("attachment; filename=test/manual.txt", response.getHeader("Content-Disposition"));

		assertEquals(JSP + "deleteConfirm.jsp", post("/yxacextprop/beforeDeleteYxAcExtprop.do", "ids", id));
		// The delete posts no ids; it acts on those given to the confirm step.
		assertEquals(COMMON, post("/yxacextprop/deleteYxAcExtprop.do"));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from YX_AC_EXTPROP", Integer.class));
	}

	@Test
	public void testPageShowsAndSavesTheDefinedProperties() throws Exception {
		// Three product property definitions for different activity types: lottery, allactive and
		// groupon.
		jdbc.update("insert into YX_EXTPROP_CONFIG (ID, PROP_TYPE, AC_TYPE, COND_NAME, COND_TYPE, SHOW_TYPE, SERIALNUM, COND_OPTIONS)"
				+ " values ('colour', 'product', 'lottery', 'Colour', 'text', 'multi', 1, '{\"content\":[{\"key\":\"Red\",\"value\":\"r\"},{\"key\":\"Blue\",\"value\":\"b\"}]}')");
		jdbc.update("insert into YX_EXTPROP_CONFIG (ID, PROP_TYPE, AC_TYPE, COND_NAME, COND_TYPE, SHOW_TYPE, SERIALNUM)"
				+ " values ('note', 'product', 'allactive', 'Note', 'clob', 'htmleditor', 2)");
		jdbc.update("insert into YX_EXTPROP_CONFIG (ID, PROP_TYPE, AC_TYPE, COND_NAME, COND_TYPE, SHOW_TYPE, SERIALNUM)"
				+ " values ('other', 'product', 'groupon', 'Other', 'text', 'text', 3)");
		assertEquals(JSP + "testConfig.jsp", post("/yxacextprop/testConfig.do"));
		// Two of the three definitions are listed; the save below gives values to colour and note.
		assertEquals(2, ((List) attr("extPropList")).size());

		// Sequence 0 uses the unsuffixed names and sequence 1 the _1 names. PROP_VALUE for colour
		// is posted twice, matching its multi show type.
		assertEquals(JSP + "testConfig.jsp", post("/yxacextprop/saveTestInfo.do", "extendPropLength", "2",
				"PROP_TYPE@YX_AC_EXTPROP", "product", "COND_CODE@YX_AC_EXTPROP", "colour", "PROP_VALUE@YX_AC_EXTPROP", "r",
				"PROP_VALUE@YX_AC_EXTPROP", "b", "COND_CODE_1@YX_AC_EXTPROP", "note", "PROP_VALUE_1@YX_AC_EXTPROP", "<p>hi</p>"));
		Map values = (Map) attr("extPropValMap");
		// The two posted values of colour come back joined by a comma, in posting order: r,b.
		assertEquals("r,b", ((TYxAcExtpropDTO) values.get("colour")).getPropValue());
		// Note is a clob definition, so its value comes back through the CLOB object rather than
		// propValue.
		assertEquals("<p>hi</p>", ((TYxAcExtpropDTO) values.get("note")).getClob().getClobValue());
		// One HTML editor is listed, for the htmleditor definition note.
		assertTrue(((List) attr("htmlEditors")).size() == 1);
	}
}
