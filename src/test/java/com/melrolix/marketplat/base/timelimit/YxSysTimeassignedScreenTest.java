/*
 * Drives the time-range screens under /yxsystimeassigned/ through ScreenTestBase's post, checking
 * which JSP each action forwards to, what it leaves in the request and what stays in
 * YX_SYS_TIMEASSIGNED. Each test starts from an empty table and finds rows by their begin time,
 * because the ids come from the program. Edit and delete run in two posts: the second post names
 * no id, yet acts on the rows picked in the first, so both posts must share one session.
 */
package com.melrolix.marketplat.base.timelimit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.marketplat.base.dto.TYxSysTimeassignedDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxSysTimeassignedScreenTest extends ScreenTestBase {

	private static final String P = "/yxsystimeassigned/";
	private static final String JSP = "/WEB-INF/jsp/yxsystimeassigned/";

	@Before
	public void emptyTable() {
		jdbc.update("delete from YX_SYS_TIMEASSIGNED");
	}

	/**
	 * queryForObject needs exactly one row, so within a test no two ranges may share a begin time.
	 */
	private String rangeId(String begin) {
		return jdbc.queryForObject("select ID from YX_SYS_TIMEASSIGNED where ASSIGNED_BEGIN = timestamp '" + begin + "'",
				String.class);
	}

	private int count() {
		return jdbc.queryForObject("select count(*) from YX_SYS_TIMEASSIGNED", Integer.class);
	}

	@Test
	public void addListEditViewAndDeleteRanges() throws Exception {
		assertEquals(JSP + "add.jsp", post(P + "beforeAddYxSysTimeassigned.do"));
		assertEquals(COMMON, post(P + "addYxSysTimeassigned.do", "timelimitId", "L1",
				"assignedBegin", "2024-03-02 08:00:00", "assignedEnd", "2024-03-02 10:00:00"));
		post(P + "addYxSysTimeassigned.do", "timelimitId", "L1", "assignedBegin", "2024-03-05 08:00:00",
				"assignedEnd", "2024-03-05 10:00:00");
		assertEquals(JSP + "list.jsp", post(P + "queryYxSysTimeassigned.do"));
		assertEquals(2, ((List) attr("list")).size());

		// The second range, 5 March, is the one that is edited and viewed.
		String id = rangeId("2024-03-05 08:00:00");
		assertEquals(JSP + "edit.jsp", post(P + "beforeEditYxSysTimeassigned.do", "id", id));
		// This post carries no id, yet the detail of id below shows L2, so the edit applies to the
		// record opened by beforeEdit.
		assertEquals(COMMON, post(P + "editYxSysTimeassigned.do", "timelimitId", "L2",
				"assignedBegin", "2024-03-05 08:00:00", "assignedEnd", "2024-03-05 12:00:00"));
		assertEquals(JSP + "view.jsp", post(P + "detailYxSysTimeassigned.do", "id", id));
		assertEquals("L2", ((TYxSysTimeassignedDTO) attr("m")).getTimelimitId());

		// a view without an id is refused
		assertEquals(ERROR, post(P + "detailYxSysTimeassigned.do"));
		// Ids go as one comma-separated list; the confirm page lists both rows.
		assertEquals(JSP + "deleteConfirm.jsp", post(P + "beforeDeleteYxSysTimeassigned.do", "ids",
				rangeId("2024-03-02 08:00:00") + "," + id));
		assertEquals(2, ((List) attr("list")).size());
		// The delete itself sends nothing, so it removes the rows kept from the confirm step.
		assertEquals(COMMON, post(P + "deleteYxSysTimeassigned.do"));
		assertEquals(0, count());
	}

	@Test
	public void deleteRangesAtOnceAnsweringOkOrNo() throws Exception {
		// These ranges are added without an assignedEnd; rangeId still finds both rows below.
		post(P + "addYxSysTimeassigned.do", "timelimitId", "L1", "assignedBegin", "2024-03-02 08:00:00");
		post(P + "addYxSysTimeassigned.do", "timelimitId", "L1", "assignedBegin", "2024-03-05 08:00:00");
		// deleteAssigned writes its answer into the response body and forwards nowhere, hence the
		// null.
		assertNull(post(P + "deleteAssigned.do", "ActivityNo", rangeId("2024-03-02 08:00:00") + "," + rangeId("2024-03-05 08:00:00")));
		assertEquals("ok", response.getContentAsString());
		assertEquals(0, count());

		// An empty ActivityNo answers "no".
		post(P + "deleteAssigned.do", "ActivityNo", "");
		assertEquals("no", response.getContentAsString());
	}
}
