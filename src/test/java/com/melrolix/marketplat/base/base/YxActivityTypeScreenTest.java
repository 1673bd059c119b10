/*
 * Tests the activity type screens over YX_ACTIVITY_TYPE, where acTypeCode is the id: CRUD, a name
 * and status search, a code availability check and JSON lists of types. emptyTables clears purview
 * rows and platforms as well as types, because purview rows name type codes and block a type's
 * delete. addType posts one type and asserts the common view, and message reads the text of the
 * mping attribute.
 */
package com.melrolix.marketplat.base.base;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxActivityTypeDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxActivityTypeScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxactivitytype/";

	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_PLATFORM_PURVIEW");
		jdbc.update("delete from YX_PLATFORM");
		jdbc.update("delete from YX_ACTIVITY_TYPE");
	}

	private void addType(String code, String name, String status) throws Exception {
		// Add sends the date as releaseDate, while edit below sends it as releaseDate_date.
		assertEquals(COMMON, post("/yxactivitytype/addYxActivityType.do", "acTypeCode", code, "acTypeName", name,
				"status", status, "releaseDate", "2024-01-02"));
	}

	private String message() {
		return ((CommonMapping) attr("mping")).getMessage();
	}

	@Test
	public void addSearchEditViewAndDeleteTypes() throws Exception {
		addType("J14A", "Alpha", "on");
		assertEquals("/yxactivitytype/queryYxActivityType.do", ((CommonMapping) attr("mping")).getUrl());
		addType("J14B", "Beta", "off");

		assertEquals(JSP + "list.jsp", post("/yxactivitytype/queryYxActivityType.do"));
		assertEquals(2, ((List) attr("list")).size());
		// 'lph' matches inside Alpha, so the name filter is not a prefix match; Beta is off and
		// drops out.
		post("/yxactivitytype/queryYxActivityType.do", "acTypeName", "lph", "status", "on");
		List list = (List) attr("list");
		assertEquals(1, list.size());
		assertEquals("J14A", ((TYxActivityTypeDTO) list.get(0)).getAcTypeCode());

		// A type's id is its code.
		assertEquals(JSP + "edit.jsp", post("/yxactivitytype/beforeEditYxActivityType.do", "id", "J14A"));
		assertEquals("Alpha", ((TYxActivityTypeDTO) attr("m")).getAcTypeName());
		assertEquals(COMMON, post("/yxactivitytype/editYxActivityType.do", "acTypeCode", "J14A", "acTypeName", "Alpha2",
				"status", "off", "releaseDate_date", "2024-03-04"));
		assertEquals(JSP + "view.jsp", post("/yxactivitytype/detailYxActivityType.do", "id", "J14A"));
		TYxActivityTypeDTO m = (TYxActivityTypeDTO) attr("m");
		assertEquals("Alpha2", m.getAcTypeName());
		assertEquals("off", m.getStatus());
		// The date posted as releaseDate_date is stored and reads back as the same day.
		assertEquals("2024-03-04", new SimpleDateFormat("yyyy-MM-dd").format(m.getReleaseDate()));

		assertEquals(JSP + "deleteConfirm.jsp", post("/yxactivitytype/beforeDeleteYxActivityType.do", "ids", "J14A,J14B"));
		assertEquals(2, ((List) attr("list")).size());
		// Here delete reads ids from the request: the confirm step listed both codes, but only
		// J14B is removed and one row remains.
		assertEquals(COMMON, post("/yxactivitytype/deleteYxActivityType.do", "ids", "J14B"));
		assertEquals("删除成功!", message());
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_ACTIVITY_TYPE", Integer.class));
	}

	@Test
	public void codeCheckAndJsonLists() throws Exception {
		addType("J14A", "Alpha", "on");
		addType("J14B", "Beta", "on");
		addType("J14C", "Gamma", "off");
		// verifyActivityTypeCode writes no for a code in use, ok for a free code and error for a
		// blank one.
		post("/yxactivitytype/verifyActivityTypeCode.do", "acTypeCode", "J14A");
		assertEquals("no", response.getContentAsString());
		post("/yxactivitytype/verifyActivityTypeCode.do", "acTypeCode", "J14X");
		assertEquals("ok", response.getContentAsString());
		post("/yxactivitytype/verifyActivityTypeCode.do", "acTypeCode", " ");
		assertEquals("error", response.getContentAsString());

		post("/yxactivitytype/checkboxJson.do");
		// checkboxJson lists only types that are on, mapping code to name. Comparing parsed
		// objects ignores key order.
		assertEquals(net.sf.json.JSONObject.fromObject("{\"J14A\":\"Alpha\",\"J14B\":\"Beta\"}"),
				net.sf.json.JSONObject.fromObject(response.getContentAsString()));
		// a platform's allowed types; without a platform (or with none allowed) all types that are on
		jdbc.update("insert into YX_PLATFORM (ID, CODE, NAME, STATE) values ('J14P', 'J14P', 'P', '1')");
		jdbc.update("insert into YX_PLATFORM_PURVIEW (ID, PLATFORM_ID, AC_TYPE_CODE) values ('J14PP', 'J14P', 'J14B')");
		// With a platform, only the types its purview rows allow are returned.
		post("/yxactivitytype/selectJson.do", "platFormId", "J14P");
		assertEquals("{\"J14B\":\"Beta\"}", response.getContentAsString());
		// Without a platform, the two types that are on, J14A and J14B, are returned.
		post("/yxactivitytype/selectJson.do");
		assertEquals(2, net.sf.json.JSONObject.fromObject(response.getContentAsString()).size());
	}

	@Test
	public void typeInUseOrMissingIdIsRefused() throws Exception {
		addType("J14A", "Alpha", "on");
		// Platform J14P does not exist in this test; the purview row alone blocks the delete.
		jdbc.update("insert into YX_PLATFORM_PURVIEW (ID, PLATFORM_ID, AC_TYPE_CODE) values ('J14PP', 'J14P', 'J14A')");
		assertEquals(COMMON, post("/yxactivitytype/deleteYxActivityType.do", "ids", "J14A"));
		// A refused delete still returns the common view and reports the refusal only in this
		// message.
		assertEquals("有关联的数据，无法删除!", message());
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_ACTIVITY_TYPE", Integer.class));
		// An empty id goes to the error view.
		assertEquals(ERROR, post("/yxactivitytype/detailYxActivityType.do", "id", ""));
	}
}
