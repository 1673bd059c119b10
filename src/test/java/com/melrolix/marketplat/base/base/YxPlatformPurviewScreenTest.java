/*
 * Tests the platform purview screens, which store the activity types a platform may use as
 * YX_PLATFORM_PURVIEW rows. Edit replaces the whole chosen set for platform J16P and answers with
 * a script: an alert followed by BACK, which redirects to that platform's list. An activity in
 * state 1 blocks deleting its type, while one in state -1 does not. typesAndPlatform seeds three
 * types that are on, one off type J16X and the platform, after removing J16 activities.
 */
package com.melrolix.marketplat.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxPlatformPurviewDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxPlatformPurviewScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxplatformpurview/";
	private static final String BACK = "location.href='" + CONTEXT + "/yxplatformpurview/queryYxPlatformPurview.do?platformId=J16P';";

	@Before
	public void typesAndPlatform() {
		jdbc.update("delete from YX_ACTIVITY where ID like 'J16%'");
		jdbc.update("delete from YX_PLATFORM_PURVIEW");
		jdbc.update("delete from YX_PLATFORM");
		jdbc.update("delete from YX_ACTIVITY_TYPE");
		for (String code : new String[] { "J16A", "J16B", "J16C" }) {
			jdbc.update("insert into YX_ACTIVITY_TYPE (AC_TYPE_CODE, AC_TYPE_NAME, STATUS) values (?, ?, 'on')", code, "name " + code);
		}
		jdbc.update("insert into YX_ACTIVITY_TYPE (AC_TYPE_CODE, AC_TYPE_NAME, STATUS) values ('J16X', 'off type', 'off')");
		jdbc.update("insert into YX_PLATFORM (ID, CODE, NAME, STATE) values ('J16P', 'J16P', 'Portal', '1')");
	}

	private String edit(String... codes) throws Exception {
		// post takes name and value pairs, so this builds platformId J16P followed by one
		// acTypeCodes pair per code; for J16A and J16B the array has 6 entries.
		String[] params = new String[codes.length * 2 + 2];
		params[0] = "platformId";
		params[1] = "J16P";
		for (int i = 0; i < codes.length; i++) {
			params[i * 2 + 2] = "acTypeCodes";
			params[i * 2 + 3] = codes[i];
		}
		assertEquals(COMMON, post("/yxplatformpurview/editYxPlatformPurview.do", params));
		return ((CommonMapping) attr("mping")).getScript();
	}

	private List<Map> list() throws Exception {
		assertEquals(JSP + "list.jsp", post("/yxplatformpurview/queryYxPlatformPurview.do", "platformId", "J16P"));
		return (List<Map>) attr("list");
	}

	private String idOf(String code) {
		return jdbc.queryForObject("select ID from YX_PLATFORM_PURVIEW where AC_TYPE_CODE=?", String.class, code);
	}

	@Test
	public void chooseTheTypesOfAPlatformAddAndView() throws Exception {
		assertEquals(JSP + "edit.jsp", post("/yxplatformpurview/beforeEditYxPlatformPurview.do", "platformId", "J16P"));
		// aclist holds only the types that are on, so J16X is left out of the 3.
		assertEquals(3, ((List) attr("aclist")).size());
		// No types are chosen yet, so the joined code string is empty.
		assertEquals("", attr("purTypeCodes"));

		assertEquals("alert('保存成功');" + BACK, edit("J16A", "J16B"));
		List<Map> list = list();
		assertEquals(2, list.size());
		assertEquals("Portal", list.get(0).get("platformName"));
		post("/yxplatformpurview/beforeEditYxPlatformPurview.do", "platformId", "J16P");
		String chosen = (String) attr("purTypeCodes");
		// purTypeCodes puts a comma after each chosen code, in no fixed order: two 4-character
		// codes plus 2 commas make 10.
		assertTrue(chosen.length() == 10 && chosen.contains("J16A,") && chosen.contains("J16B,"));

		// the chosen set replaces the old one; choosing none is refused and changes nothing
		edit("J16C");
		assertEquals("J16C", list().get(0).get("acTypeCode"));
		assertTrue(edit().startsWith("alert('保存失败，请至少选择一项活动类型!');"));
		assertEquals(1, list().size());

		assertEquals(JSP + "add.jsp", post("/yxplatformpurview/beforeAddYxPlatformPurview.do"));
		// Add inserts one row beside the edited set, so the list grows to 2.
		assertEquals(COMMON, post("/yxplatformpurview/addYxPlatformPurview.do", "platformId", "J16P", "acTypeCode", "J16A",
				"purview", "all"));
		assertEquals(2, list().size());
		assertEquals(JSP + "view.jsp", post("/yxplatformpurview/detailYxPlatformPurview.do", "id", idOf("J16A")));
		assertEquals("all", ((TYxPlatformPurviewDTO) attr("m")).getPurview());
	}

	@Test
	public void deleteIsRefusedWhileALiveActivityHasTheType() throws Exception {
		edit("J16A", "J16B");
		String id = idOf("J16A");
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, AC_TYPE, STATE) values ('J16ACT', 'J16ACT', 'J16A', '1')");
		assertEquals(JSP + "deleteConfirm.jsp", post("/yxplatformpurview/beforeDeleteYxPlatformPurview.do", "ids", id));
		assertEquals(1, ((List) attr("list")).size());
		assertEquals(COMMON, post("/yxplatformpurview/deleteYxPlatformPurview.do", "ids", id, "platformId", "J16P"));
		// The refused delete still returns the common view; only the script says it failed.
		assertEquals("alert('有关联的数据，无法删除！');" + BACK, ((CommonMapping) attr("mping")).getScript());
		assertEquals(2, list().size());

		// a deleted activity (state -1) no longer holds the type
		jdbc.update("update YX_ACTIVITY set STATE='-1' where ID='J16ACT'");
		post("/yxplatformpurview/deleteYxPlatformPurview.do", "ids", id, "platformId", "J16P");
		assertEquals("alert('删除成功！');" + BACK, ((CommonMapping) attr("mping")).getScript());
		assertEquals("J16B", list().get(0).get("acTypeCode"));
		assertEquals(1, list().size());

		// A blank ids value goes to the error view.
		assertEquals(ERROR, post("/yxplatformpurview/deleteYxPlatformPurview.do", "ids", " "));
	}
}
