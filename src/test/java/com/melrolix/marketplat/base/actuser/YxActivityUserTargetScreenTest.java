/*
 * Drives the activity user target screens through add, list, edit, view and delete against
 * YX_ACTIVITY_USER_TARGET. Each test starts from an empty table so counts and list sizes are
 * exact, and idOf finds a generated ID by USER_ID because an add does not return it.
 */
package com.melrolix.marketplat.base.actuser;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxActivityUserTargetDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxActivityUserTargetScreenTest extends ScreenTestBase {

	private static final String PATH = "/yxactivityusertarget/";
	private static final String JSP = "/WEB-INF/jsp/yxactivityusertarget/";

	@Before
	public void emptyTable() {
		jdbc.update("delete from YX_ACTIVITY_USER_TARGET");
	}

	private String idOf(String userId) {
		// queryForObject expects exactly one row, so each USER_ID the test creates must be unique.
		return jdbc.queryForObject("select ID from YX_ACTIVITY_USER_TARGET where USER_ID = ?", String.class, userId);
	}

	private int count() {
		return jdbc.queryForObject("select count(*) from YX_ACTIVITY_USER_TARGET", Integer.class);
	}

	@Test
	public void addListEditViewAndDeleteTargetUsers() throws Exception {
		assertEquals(COMMON, post(PATH + "addYxActivityUserTarget.do", "acId", "AC1", "userId", "u1", "strExtend1", "a",
				"isInCommon", "n"));
		assertEquals(PATH + "queryYxActivityUserTarget.do", ((CommonMapping) attr("mping")).getUrl());
		post(PATH + "addYxActivityUserTarget.do", "acId", "AC1", "userId", "u2", "isInCommon", "n");

		assertEquals(JSP + "list.jsp", post(PATH + "queryYxActivityUserTarget.do"));
		assertEquals(2, ((List) attr("list")).size());

		String id = idOf("u2");
		assertEquals(JSP + "edit.jsp", post(PATH + "beforeEditYxActivityUserTarget.do", "id", id));
		// The form carries u1's id, yet the detail read below on u2's id shows u3 and AC2, so the
		// edited row is the one opened by the beforeEdit step just above.
		assertEquals(COMMON, post(PATH + "editYxActivityUserTarget.do", "id", idOf("u1"), "acId", "AC2", "userId", "u3",
				"strExtend1", "b", "isInCommon", "y"));
		assertEquals(JSP + "view.jsp", post(PATH + "detailYxActivityUserTarget.do", "id", id));
		TYxActivityUserTargetDTO m = (TYxActivityUserTargetDTO) attr("m");
		assertEquals("u3", m.getUserId());
		assertEquals("AC2", m.getAcId());

		// a delete that skipped the confirmation is refused
		assertEquals(ERROR, post(PATH + "deleteYxActivityUserTarget.do", "ids", id));
		assertEquals(2, count());
		// The confirm step records both ids; the delete that follows carries no parameters and
		// still removes both rows.
		assertEquals(JSP + "deleteConfirm.jsp", post(PATH + "beforeDeleteYxActivityUserTarget.do", "ids", idOf("u1") + "," + id));
		assertEquals(2, ((List) attr("list")).size());
		assertEquals(COMMON, post(PATH + "deleteYxActivityUserTarget.do"));
		assertEquals(0, count());
	}
}
