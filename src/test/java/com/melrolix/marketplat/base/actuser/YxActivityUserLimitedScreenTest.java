/*
 * Walks the limited-user screens in order: add two entries, list them, open one for editing, edit,
 * view, then delete through the confirmation step. Each test starts from an empty table. Entries
 * are found again by USER_ID through idOf, because the add form posts no id.
 */
package com.melrolix.marketplat.base.actuser;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxActivityUserLimitedDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxActivityUserLimitedScreenTest extends ScreenTestBase {

	private static final String PATH = "/yxactivityuserlimited/";
	private static final String JSP = "/WEB-INF/jsp/yxactivityuserlimited/";

	@Before
	public void emptyTable() {
		jdbc.update("delete from YX_ACTIVITY_USER_LIMITED");
	}

	private String idOf(String userId) {
		return jdbc.queryForObject("select ID from YX_ACTIVITY_USER_LIMITED where USER_ID = ?", String.class, userId);
	}

	private int count() {
		return jdbc.queryForObject("select count(*) from YX_ACTIVITY_USER_LIMITED", Integer.class);
	}

	@Test
	public void addListEditViewAndDeleteLimitedUsers() throws Exception {
		assertEquals(COMMON, post(PATH + "addYxActivityUserLimited.do", "acId", "AC1", "userId", "u1", "strExtend1", "a",
				"isInCommon", "n"));
		// Success leads to the common page that links back to the list.
		assertEquals(PATH + "queryYxActivityUserLimited.do", ((CommonMapping) attr("mping")).getUrl());
		post(PATH + "addYxActivityUserLimited.do", "acId", "AC1", "userId", "u2", "isInCommon", "n");

		assertEquals(JSP + "list.jsp", post(PATH + "queryYxActivityUserLimited.do"));
		assertEquals(2, ((List) attr("list")).size());

		String id = idOf("u2");
		// id stays bound to u2's row. The view of that row below is expected to show the values
		// posted in the edit.
		assertEquals(JSP + "edit.jsp", post(PATH + "beforeEditYxActivityUserLimited.do", "id", id));
		assertEquals(COMMON, post(PATH + "editYxActivityUserLimited.do", "id", idOf("u1"), "acId", "AC2", "userId", "u3",
				"strExtend1", "b", "isInCommon", "y"));
		assertEquals(JSP + "view.jsp", post(PATH + "detailYxActivityUserLimited.do", "id", id));
		TYxActivityUserLimitedDTO m = (TYxActivityUserLimitedDTO) attr("m");
		assertEquals("u3", m.getUserId());
		assertEquals("AC2", m.getAcId());

		// a delete that skipped the confirmation is refused
		assertEquals(ERROR, post(PATH + "deleteYxActivityUserLimited.do", "ids", id));
		// The refused delete leaves both rows.
		assertEquals(2, count());
		assertEquals(JSP + "deleteConfirm.jsp", post(PATH + "beforeDeleteYxActivityUserLimited.do", "ids", idOf("u1") + "," + id));
		assertEquals(2, ((List) attr("list")).size());
		// This delete posts no ids, after the confirmation listed two, and both rows are removed.
		assertEquals(COMMON, post(PATH + "deleteYxActivityUserLimited.do"));
		assertEquals(0, count());
	}
}
