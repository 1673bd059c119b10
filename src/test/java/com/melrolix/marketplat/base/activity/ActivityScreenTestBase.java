package com.melrolix.marketplat.base.activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

/** Activity types, platforms and areas the activity screens choose from; the signed-in user. */
public abstract class ActivityScreenTestBase extends ScreenTestBase {

	protected static final String JSP = "/WEB-INF/jsp/yxactivity/";

	@Before
	public void catalogues() {
		for (String table : new String[] { "YX_ACTIVITY_ACT_LOG", "YX_ACTIVITY_APPROVEINFO", "YX_ACTIVITY_AREA", "YX_AC_PLATFORM",
				"YX_AC_EXTPROP", "YX_EXTPROP_CONFIG", "YX_PRECONDITION_CONFIG", "YX_ACTIVITY", "YX_ACTIVITY_TYPE", "YX_PLATFORM",
				"YX_AREA_CODE_WB" }) {
			jdbc.update("delete from " + table);
		}
		jdbc.update("insert into YX_ACTIVITY_TYPE (AC_TYPE_CODE, AC_TYPE_NAME, STATUS) values ('sale', 'Sale', 'on')");
		jdbc.update("insert into YX_ACTIVITY_TYPE (AC_TYPE_CODE, AC_TYPE_NAME, STATUS) values ('quiz', 'Quiz', 'on')");
		jdbc.update("insert into YX_PLATFORM (ID, CODE, NAME, STATE) values ('P1', 'web', 'Web', '1')");
		jdbc.update("insert into YX_PLATFORM (ID, CODE, NAME, STATE) values ('P2', 'app', 'App', '1')");
		String area = "insert into YX_AREA_CODE_WB (AREA_CODE, AREA_NAME, AREA_LEVEL) values (?, ?, ?)";
		jdbc.update(area, "098", "All", 0);
		jdbc.update(area, "098_050", "North", 1);
		jdbc.update(area, "098_050_0501", "North city", 2);
		jdbc.update(area, "098_060", "South", 1);
	}

	/** Signs in, through the sign-in stand-in, an operator of province 050. */
	protected void signIn() throws Exception {
		newSession("staff050");
	}

	/** Turns the area permissions (setting base.extend/open.code_permit) on or off. */
	protected void areaPermit(boolean on) throws Exception {
		setting("base.extend", "open.code_permit", String.valueOf(on));
	}

	/** An activity of the given type and state, created on day created of May 2024, on the given platforms. */
	protected void activity(String id, String type, String state, int created, String begin, String end, String cityCode,
			String... platforms) {
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, AC_NAME, AC_TYPE, STATE, CREATE_DATE, BEGIN_TIME, END_TIME, CITY_CODE)"
				+ " values (?, ?, ?, ?, ?, to_date(?, 'yyyy-mm-dd'), to_date(?, 'yyyy-mm-dd'), to_date(?, 'yyyy-mm-dd'), ?)",
				id, "code-" + id, "Activity " + id, type, state, "2024-05-" + (10 + created), begin, end, cityCode);
		for (String p : platforms) {
			jdbc.update("insert into YX_AC_PLATFORM (ID, AC_ID, PLATFORM_ID) values (?, ?, ?)", id + p, id, p);
		}
	}

	/** The ids of the activities of request attribute "list", in their order. */
	protected List<String> listed() {
		List<String> ids = new ArrayList<String>();
		for (Object m : (List<?>) attr("list")) {
			ids.add(((TYxActivityDTO) m).getId());
		}
		return ids;
	}

	protected String value(String sql, Object... args) {
		return jdbc.queryForObject(sql, String.class, args);
	}

	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}
}
