/*
 * Walks the blacklist screens in order: add two entries, list them, open one for editing, edit,
 * view, then delete through the confirmation step. Each test starts from an empty table. Entries
 * are found again by USER_ID through idOf, because the add form posts no id.
 */
package com.melrolix.marketplat.base.actuser;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxActivityUserBlacklistDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxActivityUserBlacklistScreenTest extends ScreenTestBase {

	private static final String PATH = "/yxactivityuserblacklist/";
	private static final String JSP = "/WEB-INF/jsp/yxactivityuserblacklist/";

	@Before
	public void emptyTable() {
		jdbc.update("delete from YX_ACTIVITY_USER_BLACKLIST");
	}

	private String idOf(String userId) {
		return jdbc.queryForObject("select ID from YX_ACTIVITY_USER_BLACKLIST where USER_ID = ?", String.class, userId);
	}

	private int count() {
		return jdbc.queryForObject("select count(*) from YX_ACTIVITY_USER_BLACKLIST", Integer.class);
	}

	@Test
	public void addListEditViewAndDeleteBlacklistUsers() throws Exception {
		// The first add carries every field: two types T1,T2, a begin time with a time of day, and
		// an end date without one. Success leads to the common page that links back to the list.
		assertEquals(COMMON, post(PATH + "addYxActivityUserBlacklist.do", "acId", "AC1", "userId", "u1", "strExtend1", "a",
				"isInCommon", "n", "acType", "T1,T2",
				"beginTime", "2024-01-01 08:00:00", "endTime", "2024-12-31"));
		assertEquals(PATH + "queryYxActivityUserBlacklist.do", ((CommonMapping) attr("mping")).getUrl());
		// A second add with fewer fields. Only the list count below checks it.
		post(PATH + "addYxActivityUserBlacklist.do", "acId", "AC1", "userId", "u2", "isInCommon", "n");

		assertEquals(JSP + "list.jsp", post(PATH + "queryYxActivityUserBlacklist.do"));
		assertEquals(2, ((List) attr("list")).size());

		String id = idOf("u2");
		// id stays bound to u2's row. The view of that row below is expected to show the values
		// posted in the edit.
		assertEquals(JSP + "edit.jsp", post(PATH + "beforeEditYxActivityUserBlacklist.do", "id", id));
		assertEquals(COMMON, post(PATH + "editYxActivityUserBlacklist.do", "id", idOf("u1"), "acId", "AC2", "userId", "u3",
				"strExtend1", "b", "isInCommon", "y", "acType", "T3",
				"beginTime", "2025-02-03 04:05:06", "endTime", "2025-03-04"));
		assertEquals(JSP + "view.jsp", post(PATH + "detailYxActivityUserBlacklist.do", "id", id));
		TYxActivityUserBlacklistDTO m = (TYxActivityUserBlacklistDTO) attr("m");
		assertEquals("u3", m.getUserId());
		assertEquals("AC2", m.getAcId());
		assertEquals("T3", m.getAcType());
		// The begin time keeps its time of day, read back with the same pattern it was posted in.
		assertEquals("2025-02-03 04:05:06", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(m.getBeginTime()));

		// a delete that skipped the confirmation is refused
		assertEquals(ERROR, post(PATH + "deleteYxActivityUserBlacklist.do", "ids", id));
		// The refused delete leaves both rows.
		assertEquals(2, count());
		assertEquals(JSP + "deleteConfirm.jsp", post(PATH + "beforeDeleteYxActivityUserBlacklist.do", "ids", idOf("u1") + "," + id));
		assertEquals(2, ((List) attr("list")).size());
		// This delete posts no ids, after the confirmation listed two, and both rows are removed.
		assertEquals(COMMON, post(PATH + "deleteYxActivityUserBlacklist.do"));
		assertEquals(0, count());
	}
}
