/*
 * Walks the extended-property CLOB and file row screens through the same add, list, edit, view,
 * confirm and delete steps, one test per table. Both tables are emptied first, so the list's only
 * row is the one just added.
 */
package com.melrolix.marketplat.base.extprop;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.marketplat.base.dto.TYxAcExtpropClobDTO;
import com.melrolix.marketplat.base.dto.TYxAcExtpropFileDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxAcExtpropClobFileScreenTest extends ScreenTestBase {

	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_AC_EXTPROP_CLOB");
		jdbc.update("delete from YX_AC_EXTPROP_FILE");
	}

	@Test
	public void addEditViewAndDeleteClobRows() throws Exception {
		String jsp = "/WEB-INF/jsp/yxacextpropclob/";
		assertEquals(COMMON, post("/yxacextpropclob/addYxAcExtpropClob.do", "propType", "product", "clobValue", "<p>a</p>"));
		assertEquals(jsp + "list.jsp", post("/yxacextpropclob/queryYxAcExtpropClob.do"));
		// The new row's ID is read from the list, which holds that row alone.
		String id = ((TYxAcExtpropClobDTO) ((List) attr("list")).get(0)).getId();
		assertEquals(jsp + "edit.jsp", post("/yxacextpropclob/beforeEditYxAcExtpropClob.do", "id", id));
		// The edit posts no id, yet the view shows the row opened by beforeEdit changed, so the
		// edit screen remembers that row between requests.
		post("/yxacextpropclob/editYxAcExtpropClob.do", "propType", "product", "clobValue", "<p>b</p>");
		assertEquals(jsp + "view.jsp", post("/yxacextpropclob/detailYxAcExtpropClob.do", "id", id));
		assertEquals("<p>b</p>", ((TYxAcExtpropClobDTO) attr("m")).getClobValue());
		assertEquals(jsp + "deleteConfirm.jsp", post("/yxacextpropclob/beforeDeleteYxAcExtpropClob.do", "ids", id));
		// The delete posts no ids either; it acts on those given to the confirm step.
		assertEquals(COMMON, post("/yxacextpropclob/deleteYxAcExtpropClob.do"));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from YX_AC_EXTPROP_CLOB", Integer.class));
	}

	@Test
	public void addEditViewAndDeleteFileRows() throws Exception {
		String jsp = "/WEB-INF/jsp/yxacextpropfile/";
		assertEquals(COMMON, post("/yxacextpropfile/addYxAcExtpropFile.do", "propType", "product", "fileName", "a.png",
				"fileLength", "12", "savePath", "20240101/a.png"));
		assertEquals(jsp + "list.jsp", post("/yxacextpropfile/queryYxAcExtpropFile.do"));
		String id = ((TYxAcExtpropFileDTO) ((List) attr("list")).get(0)).getId();
		assertEquals(jsp + "edit.jsp", post("/yxacextpropfile/beforeEditYxAcExtpropFile.do", "id", id));
		// As with the CLOB row, the edit applies to the row opened just before.
		post("/yxacextpropfile/editYxAcExtpropFile.do", "propType", "product", "fileName", "b.png", "fileLength", "34",
				"savePath", "20240101/b.png");
		assertEquals(jsp + "view.jsp", post("/yxacextpropfile/detailYxAcExtpropFile.do", "id", id));
		// fileLength is posted as text and read back as a number.
		assertEquals(34, ((TYxAcExtpropFileDTO) attr("m")).getFileLength());
		assertEquals(jsp + "deleteConfirm.jsp", post("/yxacextpropfile/beforeDeleteYxAcExtpropFile.do", "ids", id));
		assertEquals(COMMON, post("/yxacextpropfile/deleteYxAcExtpropFile.do"));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from YX_AC_EXTPROP_FILE", Integer.class));
	}
}
