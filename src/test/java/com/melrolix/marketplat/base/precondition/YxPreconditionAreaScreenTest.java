/*
 * Covers the rule area screens: add, search by name, edit, view and delete, where a delete naming
 * an area that a rule is placed in is refused as a whole. Before each test the area permissions,
 * rules and areas are emptied, the rules' FATHER_ID cleared first so that no rule still names
 * another while the rules are deleted. Edit and delete posts carry no id of their own unless
 * given, acting on what beforeEdit or beforeDelete held in the session.
 */
package com.melrolix.marketplat.base.precondition;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxPreconditionAreaDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxPreconditionAreaScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxpreconditionarea/";

	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_PRECONDITION_PURVIEW");
		jdbc.update("update YX_PRECONDITION_CONFIG set FATHER_ID = null");
		jdbc.update("delete from YX_PRECONDITION_CONFIG");
		jdbc.update("delete from YX_PRECONDITION_AREA");
	}

	private String zoneId(String code) {
		return jdbc.queryForObject("select ID from YX_PRECONDITION_AREA where AREA_CODE = ?", String.class, code);
	}

	@Test
	public void addSearchEditViewAndDeleteZones() throws Exception {
		assertEquals(COMMON, post("/yxpreconditionarea/addYxPreconditionArea.do", "areaCode", "base", "areaName", "Basics", "serialnum", "1"));
		// After a save the mapping points back to the area list.
		assertEquals("/yxpreconditionarea/queryYxPreconditionArea.do", ((CommonMapping) attr("mping")).getUrl());
		post("/yxpreconditionarea/addYxPreconditionArea.do", "areaCode", "user", "areaName", "User data", "serialnum", "2");
		// The search matches part of a name: "ser" finds "User data" but not "Basics".
		assertEquals(JSP + "list.jsp", post("/yxpreconditionarea/queryYxPreconditionArea.do", "areaName", "ser"));
		List list = (List) attr("list");
		assertEquals(1, list.size());
		assertEquals("user", ((TYxPreconditionAreaDTO) list.get(0)).getAreaCode());

		String id = zoneId("user");
		assertEquals(JSP + "edit.jsp", post("/yxpreconditionarea/beforeEditYxPreconditionArea.do", "id", id));
		assertEquals(COMMON, post("/yxpreconditionarea/editYxPreconditionArea.do", "areaCode", "user", "areaName", "User info", "serialnum", "3"));
		assertEquals(JSP + "view.jsp", post("/yxpreconditionarea/detailYxPreconditionArea.do", "id", id));
		assertEquals("User info", ((TYxPreconditionAreaDTO) attr("m")).getAreaName());

		// a zone that a rule is shown in stays
		jdbc.update("insert into YX_PRECONDITION_CONFIG (ID, COND_CODE, AREA_ID) values ('J9C', 'level', ?)", zoneId("base"));
		assertEquals(JSP + "deleteConfirm.jsp", post("/yxpreconditionarea/beforeDeleteYxPreconditionArea.do", "ids", zoneId("base") + "," + id));
		assertEquals(2, ((List) attr("list")).size());
		// With no ids posted, both confirmed ids are used; since base holds a rule the whole
		// delete is refused and both areas stay.
		post("/yxpreconditionarea/deleteYxPreconditionArea.do");
		assertEquals("有关联的数据，无法删除!", ((CommonMapping) attr("mping")).getMessage());
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("select count(*) from YX_PRECONDITION_AREA", Integer.class));
		// A new session drops the confirmed ids, so the next delete acts only on the id it posts
		// and removes area user.
		newSession();
		post("/yxpreconditionarea/deleteYxPreconditionArea.do", "ids", id);
		assertEquals("删除成功!", ((CommonMapping) attr("mping")).getMessage());
		assertEquals("base", jdbc.queryForObject("select AREA_CODE from YX_PRECONDITION_AREA", String.class));
	}
}
