/*
 * Runs the extended-property area screens through add, search, edit, view and delete, with the
 * config and area tables emptied before the test. areaId() finds an area's row ID by its code. The
 * last part checks that an area a property definition refers to is not deleted.
 */
package com.melrolix.marketplat.base.extprop;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxAcExtpropAreaDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxAcExtpropAreaScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxacextproparea/";

	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_EXTPROP_CONFIG");
		jdbc.update("delete from YX_AC_EXTPROP_AREA");
	}

	private String areaId(String code) {
		return jdbc.queryForObject("select ID from YX_AC_EXTPROP_AREA where AREA_CODE = ?", String.class, code);
	}

	@Test
	public void addSearchEditViewAndDeleteAreas() throws Exception {
		assertEquals(COMMON, post("/yxacextproparea/addYxAcExtpropArea.do", "areaCode", "main", "areaName", "Main", "serialnum", "1"));
		post("/yxacextproparea/addYxAcExtpropArea.do", "areaCode", "more", "areaName", "More", "serialnum", "2");
		// Searching by the name fragment ai matches Main only, not More.
		assertEquals(JSP + "list.jsp", post("/yxacextproparea/queryYxAcExtpropArea.do", "areaName", "ai"));
		List list = (List) attr("list");
		assertEquals(1, list.size());
		assertEquals("main", ((TYxAcExtpropAreaDTO) list.get(0)).getAreaCode());

		String id = areaId("more");
		assertEquals(JSP + "edit.jsp", post("/yxacextproparea/beforeEditYxAcExtpropArea.do", "id", id));
		// The edit posts the row ID as areaId, while the other steps use id.
		assertEquals(COMMON, post("/yxacextproparea/editYxAcExtpropArea.do", "areaId", id, "areaCode", "more",
				"areaName", "Further", "serialnum", "3"));
		assertEquals(JSP + "view.jsp", post("/yxacextproparea/detailYxAcExtpropArea.do", "id", id));
		assertEquals("Further", ((TYxAcExtpropAreaDTO) attr("m")).getAreaName());

		// an area that a definition shows in stays
		jdbc.update("insert into YX_EXTPROP_CONFIG (ID, PROP_TYPE, AREA_ID) values ('colour', 'product', ?)", areaId("main"));
		String ids = areaId("main") + "," + id;
		// Only the confirm step gets the IDs. The delete itself is posted without ids and still
		// checks Main, so the IDs are kept in the session between the two requests.
		assertEquals(JSP + "deleteConfirm.jsp", post("/yxacextproparea/beforeDeleteYxAcExtpropArea.do", "ids", ids));
		post("/yxacextproparea/deleteYxAcExtpropArea.do");
		assertEquals("有关联的数据，无法删除!", ((CommonMapping) attr("mping")).getMessage());
		// A fresh session drops the IDs kept from the confirm step, so this delete acts on the
		// posted id alone.
		newSession();
		post("/yxacextproparea/deleteYxAcExtpropArea.do", "ids", id);
		// Only More is gone; Main, still referenced, stays.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_AC_EXTPROP_AREA", Integer.class));
	}
}
