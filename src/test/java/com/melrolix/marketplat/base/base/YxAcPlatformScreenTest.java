/*
 * Exercises the activity platform link screens, which store one YX_AC_PLATFORM row for each
 * activity and platform pair and copy the platform code and the activity name and code into that
 * row. prepareTables empties the link table and seeds two activities and three platforms under an
 * ACP- prefix, so it removes only prefixed rows from the shared YX_PLATFORM and YX_ACTIVITY
 * tables. Tests post form parameters to the .do actions, then check the returned view, the message
 * and URL of the mping attribute, and the rows left in the database.
 */
package com.melrolix.marketplat.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxAcPlatformDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxAcPlatformScreenTest extends ScreenTestBase {

	@Before
	public void prepareTables() {
		jdbc.update("delete from YX_AC_PLATFORM");
		jdbc.update("delete from YX_PLATFORM where ID like 'ACP-%'");
		jdbc.update("delete from YX_ACTIVITY where ID like 'ACP-%'");
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, AC_NAME) values ('ACP-A1', 'acp.spring', 'Spring sale')");
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, AC_NAME) values ('ACP-A2', 'acp.summer', 'Summer sale')");
		// Platforms ACP-P1 to ACP-P3 get codes acp.p1 to acp.p3 and state '1'; the PLATFORM_CODE
		// assertions rely on these codes.
		for (int i = 1; i <= 3; i++) {
			jdbc.update("insert into YX_PLATFORM (ID, CODE, NAME, STATE) values (?, ?, ?, '1')", "ACP-P" + i, "acp.p" + i, "P" + i);
		}
	}

	private String message() {
		return ((CommonMapping) attr("mping")).getMessage();
	}

	private String idOf(String acId, String platformId) {
		return jdbc.queryForObject("select ID from YX_AC_PLATFORM where AC_ID=? and PLATFORM_ID=?", String.class, acId, platformId);
	}

	@Test
	public void addingSeveralPlatformsSavesOneRowEach() throws Exception {
		assertEquals("/WEB-INF/jsp/yxacplatform/add.jsp", post("/yxacplatform/beforeAddYxAcPlatform.do"));
		// A comma-separated platformId makes one row per platform, so this add plus the ACP-A2 add
		// below gives the three listed rows.
		assertEquals(COMMON, post("/yxacplatform/addYxAcPlatform.do", "acId", "ACP-A1", "platformId", "ACP-P1,ACP-P2"));
		assertEquals("保存成功!", message());
		assertEquals("/yxacplatform/queryYxAcPlatform.do", ((CommonMapping) attr("mping")).getUrl());
		post("/yxacplatform/addYxAcPlatform.do", "acId", "ACP-A2", "platformId", "ACP-P1");

		assertEquals("/WEB-INF/jsp/yxacplatform/list.jsp", post("/yxacplatform/queryYxAcPlatform.do"));
		assertEquals(3, ((List) attr("list")).size());
		Map row = jdbc.queryForMap("select * from YX_AC_PLATFORM where ID=?", idOf("ACP-A1", "ACP-P2"));
		assertEquals("acp.p2", row.get("PLATFORM_CODE"));
		assertEquals("Spring sale", row.get("AC_NAME"));
		assertEquals("acp.spring", row.get("AC_CODE"));

		// adding again replaces the activity's platforms
		post("/yxacplatform/addYxAcPlatform.do", "acId", "ACP-A1", "platformId", "ACP-P3");
		// After the replace, ACP-A1 has only its ACP-P3 row, while ACP-A2 keeps its ACP-P1 row.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_AC_PLATFORM where AC_ID='ACP-A1'", Integer.class));

		// selectJson returns no view and writes activity id to activity name. Filtering by ACP-P1
		// yields only ACP-A2, because ACP-A1's link to ACP-P1 was replaced above.
		assertNull(post("/yxacplatform/selectJson.do", "objectFilter", "ACP-P1"));
		assertEquals("{\"ACP-A2\":\"Summer sale\"}", response.getContentAsString());
	}

	@Test
	public void editViewAndDelete() throws Exception {
		post("/yxacplatform/addYxAcPlatform.do", "acId", "ACP-A1", "platformId", "ACP-P1,ACP-P2");
		String id = idOf("ACP-A1", "ACP-P1");

		assertEquals("/WEB-INF/jsp/yxacplatform/edit.jsp", post("/yxacplatform/beforeEditYxAcPlatform.do", "id", id));
		// The row to change is named by beforeEditYxAcPlatformId; missingValuesAreRefused shows
		// that a plain id parameter makes the edit fail.
		assertEquals(COMMON, post("/yxacplatform/editYxAcPlatform.do", "beforeEditYxAcPlatformId", id,
				"acId", "ACP-A2", "platformId", "ACP-P3"));
		assertEquals("更新成功!", message());
		assertEquals("/WEB-INF/jsp/yxacplatform/view.jsp", post("/yxacplatform/detailYxAcPlatform.do", "id", id));
		TYxAcPlatformDTO m = (TYxAcPlatformDTO) attr("m");
		assertEquals("ACP-P3", m.getPlatformId());
		assertEquals("acp.p3", m.getPlatformCode());
		assertEquals("Summer sale", m.getAcName());

		assertEquals("/WEB-INF/jsp/yxacplatform/deleteConfirm.jsp", post("/yxacplatform/beforeDeleteYxAcPlatform.do", "ids", id));
		assertEquals(1, ((List) attr("list")).size());
		assertEquals(COMMON, post("/yxacplatform/deleteYxAcPlatform.do"));
		assertEquals(idOf("ACP-A1", "ACP-P2"), jdbc.queryForObject("select ID from YX_AC_PLATFORM", String.class));
	}

	@Test
	public void editingWithSeveralPlatformsKeepsARowForEach() throws Exception {
		post("/yxacplatform/addYxAcPlatform.do", "acId", "ACP-A1", "platformId", "ACP-P1");
		String id = idOf("ACP-A1", "ACP-P1");
		post("/yxacplatform/beforeEditYxAcPlatform.do", "id", id);
		post("/yxacplatform/editYxAcPlatform.do", "beforeEditYxAcPlatformId", id, "acId", "ACP-A1", "platformId", "ACP-P2,ACP-P3");
		assertEquals("更新成功!", message());
		// the edited row takes the first platform, the second gets a row of its own
		assertEquals(id, idOf("ACP-A1", "ACP-P2"));
		assertEquals("acp.p3", jdbc.queryForObject("select PLATFORM_CODE from YX_AC_PLATFORM where ID=?", String.class,
				idOf("ACP-A1", "ACP-P3")));
	}

	@Test
	public void missingValuesAreRefused() throws Exception {
		// An empty platform list saves nothing and sets the failure message rather than going to
		// the error view.
		post("/yxacplatform/addYxAcPlatform.do", "acId", "ACP-A1", "platformId", "");
		assertEquals("保存失败!", message());
		post("/yxacplatform/addYxAcPlatform.do", "acId", "ACP-A1", "platformId", "ACP-P1");
		String id = idOf("ACP-A1", "ACP-P1");
		post("/yxacplatform/editYxAcPlatform.do", "id", id, "acId", "ACP-A1", "platformId", "ACP-P2");
		assertEquals("更新失败!", message());
		// deleting needs the confirm step
		assertEquals(ERROR, post("/yxacplatform/deleteYxAcPlatform.do", "ids", id));
		// A detail request without an id goes to the error view.
		assertEquals(ERROR, post("/yxacplatform/detailYxAcPlatform.do"));
		// The ACP-P1 row is the only row left: the failed edit did not change it, and the
		// unconfirmed delete removed nothing.
		assertEquals("ACP-P1", jdbc.queryForObject("select PLATFORM_ID from YX_AC_PLATFORM", String.class));
	}
}
