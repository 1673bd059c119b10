/*
 * Drives the time-limit screens under /yxsystimelimit/: plain add, list, edit, view and two-step
 * delete of YX_SYS_TIMELIMIT rows, then the time-tag screens that save a limit for one activity's
 * data item and expand it into ranges in YX_SYS_TIMEASSIGNED. The ranges expanded from daily,
 * weekly and monthly tags depend on the begin and end of activity TL1, which each such test
 * inserts first. Before each test both tables are emptied, assigned ranges first, along with the
 * activities whose id starts with TL.
 */
package com.melrolix.marketplat.base.timelimit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.marketplat.base.dto.TYxSysTimelimitDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxSysTimelimitScreenTest extends ScreenTestBase {

	private static final String P = "/yxsystimelimit/";
	private static final String JSP = "/WEB-INF/jsp/yxsystimelimit/";
	/**
	 * Name/value pairs naming the limit's owner (activity TL1, type lottery, data prize1, data
	 * type lottery_area) and the tag's name, passed to post as they stand.
	 */
	private static final String[] KEY = { "acId", "TL1", "acTypeCode", "lottery", "dataId", "prize1",
			"dataTypeCode", "lottery_area", "TimeTag_Name", "prizeTime" };
	/**
	 * The head of each timetag value: the same activity, type code and data type code as KEY,
	 * comma-joined and ended by '#'; the kind and terms of the limit follow it.
	 */
	private static final String TAG = "TL1,lottery,lottery_area#";

	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_SYS_TIMEASSIGNED");
		jdbc.update("delete from YX_SYS_TIMELIMIT");
		// Only activities with ids starting with TL are removed, so other rows of YX_ACTIVITY
		// stay.
		jdbc.update("delete from YX_ACTIVITY where ID like 'TL%'");
	}

	private String limitId(String dataId) {
		return jdbc.queryForObject("select ID from YX_SYS_TIMELIMIT where DATA_ID = ?", String.class, dataId);
	}

	private List<String> ranges() {
		// Each range is formatted as begin date and time, '/', end time, e.g. "2024-03-01
		// 08:30/18:00", ordered by begin; the end's date is left out.
		return jdbc.queryForList("select to_char(ASSIGNED_BEGIN, 'yyyy-MM-dd HH24:mi') || '/' || to_char(ASSIGNED_END, 'HH24:mi')"
				+ " from YX_SYS_TIMEASSIGNED order by ASSIGNED_BEGIN", String.class);
	}

	private String[] key(String... more) {
		// Arrays.copyOf pads the copy with nulls and the arraycopy below fills them, e.g.
		// key("date", "2024-03-05 09:00") gives KEY's ten entries plus these two.
		String[] all = Arrays.copyOf(KEY, KEY.length + more.length);
		System.arraycopy(more, 0, all, KEY.length, more.length);
		return all;
	}

	@Test
	public void addListEditViewAndDeleteLimits() throws Exception {
		assertEquals(COMMON, post(P + "addYxSysTimelimit.do", "acId", "TL1", "dataId", "d1", "limitType", "none"));
		// A daily limit with the term "1,15"; the first add had limitType none and no term.
		post(P + "addYxSysTimelimit.do", "acId", "TL1", "dataId", "d2", "limitType", "daily", "limitTerm", "1,15");
		assertEquals(JSP + "list.jsp", post(P + "queryYxSysTimelimit.do"));
		assertEquals(2, ((List) attr("list")).size());

		String id = limitId("d2");
		assertEquals(JSP + "edit.jsp", post(P + "beforeEditYxSysTimelimit.do", "id", id));
		assertEquals(COMMON, post(P + "editYxSysTimelimit.do", "acId", "TL1", "dataId", "d2", "limitType", "weekly",
				"limitTerm", "1,3"));
		assertEquals(JSP + "view.jsp", post(P + "detailYxSysTimelimit.do", "id", id));
		assertEquals("weekly", ((TYxSysTimelimitDTO) attr("m")).getLimitType());

		// the delete is refused before its confirm step
		assertEquals(ERROR, post(P + "deleteYxSysTimelimit.do"));
		// The confirm step takes both ids as one comma-separated list; the delete that follows
		// sends none.
		assertEquals(JSP + "deleteConfirm.jsp", post(P + "beforeDeleteYxSysTimelimit.do", "ids", limitId("d1") + "," + id));
		assertEquals(2, ((List) attr("list")).size());
		assertEquals(COMMON, post(P + "deleteYxSysTimelimit.do"));
		// queryForObject gives an Integer, so the expected value is boxed to match.
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from YX_SYS_TIMELIMIT", Integer.class));
	}

	/** The activity TL1 runs through March 2024 (Friday 1st to Sunday 31st). */
	private void activity() {
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, STATE, BEGIN_TIME, END_TIME) values ('TL1', 'TL1', '1',"
				+ " timestamp '2024-03-01 00:00:00', timestamp '2024-03-31 23:59:59')");
	}

	@Test
	public void saveTimeTagsAndCheckDatesAgainstThem() throws Exception {
		activity();
		// Before anything is saved for prize1 the tag screen gets a timedto with no id, and
		// TimeTag_Name comes back as a request attribute.
		assertEquals(JSP + "public_TimeTag.jsp", post(P + "beforeAddYxSysTimelimit.do", KEY));
		assertNull(((TYxSysTimelimitDTO) attr("timedto")).getId());
		assertEquals("prizeTime", attr("TimeTag_Name"));

		// An assign tag lists ranges joined by '@', each as begin,end: here 2 March and 5 March,
		// 08:00 to 10:00.
		assertEquals(COMMON, post(P + "setSysTimelimit.do", "dataId", "prize1", "timetag",
				TAG + "assign#2024-03-02 08:00,2024-03-02 10:00@2024-03-05 08:00,2024-03-05 10:00"));
		post(P + "beforeAddYxSysTimelimit.do", KEY);
		assertEquals(2, ((TYxSysTimelimitDTO) attr("timedto")).getAssigneLists().size());

		// 09:00 on 5 March lies inside the second range and gives verify FALSE; 10:01 is one
		// minute past its end and gives TRUE.
		assertEquals(JSP + "checkPublic_TimeTag.jsp", post(P + "verifyLimitTime.do", key("date", "2024-03-05 09:00")));
		assertEquals(Boolean.FALSE, attr("verify"));
		post(P + "verifyLimitTime.do", key("date", "2024-03-05 10:01"));
		assertEquals(Boolean.TRUE, attr("verify"));

		// daily on the 1st and the 15th over the activity's period replaces the ranges of the same limit
		post(P + "setSysTimelimit.do", "dataId", "prize1", "timetag", TAG + "daily#1,15#y#08:30,18:00");
		// In March 2024 a daily limit on days 1 and 15 yields two ranges, and the two assign
		// ranges are gone.
		assertEquals(Arrays.asList("2024-03-01 08:30/18:00", "2024-03-15 08:30/18:00"), ranges());
		post(P + "checkYxSysTimelimit.do", KEY);
		TYxSysTimelimitDTO timedto = (TYxSysTimelimitDTO) attr("timedto");
		// The check screen splits "08:30,18:00" back into two-digit hour and minute strings.
		assertEquals(Arrays.asList("08", "30", "18", "00"),
				Arrays.asList(timedto.getStartHour(), timedto.getStartMinute(), timedto.getEndHour(), timedto.getEndMinute()));

		// a tag with a bad range is refused, and nothing of its save stays
		assertEquals(ERROR, post(P + "setSysTimelimit.do", "dataId", "prize1", "timetag",
				TAG + "assign#2024-03-02 08:00,2024-03-02 10:00@bad,bad"));
		// The two daily ranges are still there, and queryForObject below also proves one limit row
		// remains.
		assertEquals(2, ranges().size());
		assertEquals("daily", jdbc.queryForObject("select LIMIT_TYPE from YX_SYS_TIMELIMIT", String.class));
	}

	@Test
	public void weeklyRangesStayInsideTheActivity() throws Exception {
		activity();
		// Day 1 of a weekly tag gives every Monday of March 2024: since the 1st is a Friday, the
		// Mondays are the 4th, 11th, 18th and 25th, none outside the activity.
		post(P + "setSysTimelimit.do", "dataId", "prize1", "timetag", TAG + "weekly#1#y#09:00,12:00");
		assertEquals(Arrays.asList("2024-03-04 09:00/12:00", "2024-03-11 09:00/12:00", "2024-03-18 09:00/12:00",
				"2024-03-25 09:00/12:00"), ranges());
	}

	@Test
	public void monthlyRangesGoOnIntoTheNextYear() throws Exception {
		// This activity runs from 1 December 2024 to 31 January 2025, across a year's end.
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, STATE, BEGIN_TIME, END_TIME) values ('TL1', 'TL1', '1',"
				+ " timestamp '2024-12-01 00:00:00', timestamp '2025-01-31 23:59:59')");
		// The ranges fall on the 1st of each month of the activity, December 2024 and January
		// 2025, both from one tag.
		post(P + "setSysTimelimit.do", "dataId", "prize1", "timetag", TAG + "monthly#1~3#y#09:00,12:00");
		assertEquals(Arrays.asList("2024-12-01 09:00/12:00", "2025-01-01 09:00/12:00"), ranges());
	}
}
