/*
 * Adds, lists, edits, views and deletes precondition data rows through the screen URLs on an
 * emptied table; each step uses the rows or the request state that the step before left behind.
 */
package com.melrolix.marketplat.base.precondopp;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.marketplat.base.dto.TYxAcPrecondDataDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxAcPrecondDataScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxacpreconddata/";

	@Before
	public void emptyTable() {
		jdbc.update("delete from YX_AC_PRECOND_DATA");
	}

	@Test
	public void addEditViewAndDeleteDataRows() throws Exception {
		assertEquals(COMMON, post("/yxacpreconddata/addYxAcPrecondData.do", "dataId", "P1", "oppCondId", "c1"));
		post("/yxacpreconddata/addYxAcPrecondData.do", "dataId", "P2", "oppCondId", "c1");
		assertEquals(JSP + "list.jsp", post("/yxacpreconddata/queryYxAcPrecondData.do"));
		List list = (List) attr("list");
		assertEquals(2, list.size());
		// The row id is generated on save, so it is read from the list instead of being chosen.
		String id = ((TYxAcPrecondDataDTO) list.get(0)).getId();

		assertEquals(JSP + "edit.jsp", post("/yxacpreconddata/beforeEditYxAcPrecondData.do", "id", id));
		// This edit sends no id yet changes the row opened just before, so it must follow
		// beforeEdit.
		assertEquals(COMMON, post("/yxacpreconddata/editYxAcPrecondData.do", "dataId", "P3", "oppCondId", "c2"));
		assertEquals(JSP + "view.jsp", post("/yxacpreconddata/detailYxAcPrecondData.do", "id", id));
		assertEquals("P3", ((TYxAcPrecondDataDTO) attr("m")).getDataId());
		assertEquals(ERROR, post("/yxacpreconddata/detailYxAcPrecondData.do"));

		assertEquals(JSP + "deleteConfirm.jsp", post("/yxacpreconddata/beforeDeleteYxAcPrecondData.do", "ids", id));
		// This delete likewise sends no ids and removes only the row just confirmed, which leaves
		// one of the two rows.
		assertEquals(COMMON, post("/yxacpreconddata/deleteYxAcPrecondData.do"));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_AC_PRECOND_DATA", Integer.class));
	}
}
