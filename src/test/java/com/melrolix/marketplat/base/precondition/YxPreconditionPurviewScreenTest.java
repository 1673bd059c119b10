/*
 * Drives the area-permission screens through their .do URLs against tables that each test first
 * empties and then seeds with a four-node area tree and one precondition rule, J10C. The first
 * test walks add, list, detail, edit and delete in the order a user would, and each step relies on
 * rows the earlier steps wrote. The second test checks the JSON area trees, built once from an
 * area code and once from a rule's saved permissions. post returns the view path that is asserted,
 * and attr reads what the request left for the view.
 */
package com.melrolix.marketplat.base.precondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.sf.json.JSONArray;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.dto.TYxPreconditionPurviewDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxPreconditionPurviewScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxpreconditionpurview/";

	@Before
	public void rulesAndAreas() {
		// Purview rows are deleted first, and FATHER_ID is cleared before the config delete, so no
		// remaining row still points at a config while it is being removed.
		jdbc.update("delete from YX_PRECONDITION_PURVIEW");
		jdbc.update("update YX_PRECONDITION_CONFIG set FATHER_ID = null");
		jdbc.update("delete from YX_PRECONDITION_CONFIG");
		jdbc.update("delete from YX_ACTIVITY_AREA");
		jdbc.update("delete from YX_AREA_CODE_WB");
		// The area rows are cached under CACHE_AREA_CODE_WB; dropping that entry makes the screens
		// read the rows inserted below rather than those of an earlier test.
		CacheFactory.getCache().remove(CacheFactory.CACHE_AREA_CODE_WB);
		// Codes nest by underscore: level 0 is the province, level 1 holds its two cities, and
		// level 2 holds a county under City A.
		area("098", "Province", 0);
		area("098_050", "City A", 1);
		area("098_050_0501", "County A1", 2);
		area("098_060", "City B", 1);
		jdbc.update("insert into YX_PRECONDITION_CONFIG (ID, COND_CODE) values ('J10C', 'level')");
	}

	private void area(String code, String name, int level) {
		jdbc.update("insert into YX_AREA_CODE_WB (AREA_CODE, AREA_NAME, AREA_LEVEL) values (?, ?, ?)", code, name, level);
	}

	/**
	 * JdbcTemplate.queryForObject fails on zero rows or on more than one row, so each area and
	 * platform pair must be added exactly once.
	 */
	private String idOf(String areaCode, String platformId) {
		return jdbc.queryForObject("select ID from YX_PRECONDITION_PURVIEW where AREA_CODE = ? and PLATFORM_ID = ?",
				String.class, areaCode, platformId);
	}

	private String script() {
		// For the COMMON page the action leaves a CommonMapping under mping, and its script is the
		// alert plus redirect that the browser runs.
		return ((CommonMapping) attr("mping")).getScript();
	}

	@Test
	public void addEditViewAndDeleteAreaPermissions() throws Exception {
		assertEquals(JSP + "add.jsp", post("/yxpreconditionpurview/beforeAddYxPlatformPurview.do"));
		assertEquals(COMMON, post("/yxpreconditionpurview/addYxPlatformPurview.do", "areaCode", "098_050", "configId", "J10C", "platformId", "P1"));
		assertEquals("/yxpreconditionpurview/queryYxPlatformPurview.do", ((CommonMapping) attr("mping")).getUrl());
		// P1 gets a second area and P2 gets the same area as P1, so P1's list must hold two of the
		// three rows.
		post("/yxpreconditionpurview/addYxPlatformPurview.do", "areaCode", "098_060", "configId", "J10C", "platformId", "P1");
		post("/yxpreconditionpurview/addYxPlatformPurview.do", "areaCode", "098_050", "configId", "J10C", "platformId", "P2");
		assertEquals(JSP + "list.jsp", post("/yxpreconditionpurview/queryYxPlatformPurview.do", "platformId", "P1"));
		assertEquals(2, ((List) attr("list")).size());

		String id = idOf("098_060", "P1");
		assertEquals(JSP + "view.jsp", post("/yxpreconditionpurview/detailYxPlatformPurview.do", "id", id));
		assertEquals("J10C", ((TYxPreconditionPurviewDTO) attr("m")).getConfigId());
		// Without an id, the detail request ends on the ERROR view.
		assertEquals(ERROR, post("/yxpreconditionpurview/detailYxPlatformPurview.do"));

		// the edit saves the form and goes back to the platform's list
		assertEquals(JSP + "edit.jsp", post("/yxpreconditionpurview/beforeEditYxPlatformPurview.do", "id", id, "platformId", "P1"));
		assertEquals("P1", attr("platformId"));
		// The edit moves the P1 row from City B down to the county.
		assertEquals(COMMON, post("/yxpreconditionpurview/editYxPlatformPurview.do", "id", id, "areaCode", "098_050_0501",
				"configId", "J10C", "platformId", "P1"));
		assertEquals("alert('保存成功!');location.href='" + CONTEXT + "/yxpreconditionpurview/queryYxPlatformPurview.do?platformId=P1';", script());
		assertEquals("098_050_0501", jdbc.queryForObject("select AREA_CODE from YX_PRECONDITION_PURVIEW where ID = ?", String.class, id));

		// the confirmed ids are deleted
		String ids = idOf("098_050", "P1") + "," + id;
		// The delete request below carries no ids, so it has to follow this confirm step, which
		// receives the two ids.
		assertEquals(JSP + "deleteConfirm.jsp", post("/yxpreconditionpurview/beforeDeleteYxPlatformPurview.do", "ids", ids, "platformId", "P1"));
		assertEquals(2, ((List) attr("list")).size());
		assertEquals(COMMON, post("/yxpreconditionpurview/deleteYxPlatformPurview.do", "platformId", "P1"));
		assertEquals("alert('删除成功!');location.href='" + CONTEXT + "/yxpreconditionpurview/queryYxPlatformPurview.do?platformId=P1';", script());
		// Only the P2 row is left, which is why a single-row query can read it.
		assertEquals("P2", jdbc.queryForObject("select PLATFORM_ID from YX_PRECONDITION_PURVIEW", String.class));
	}

	@Test
	public void areaTreesOfACodeAndOfARule() throws Exception {
		// The tree is written straight to the response body, so post returns null and the JSON is
		// parsed from the body.
		assertEquals(null, post("/yxpreconditionpurview/loadAreaCbtree.do", "areaCode", "098"));
		JSONArray tree = JSONArray.fromObject(response.getContentAsString());
		assertEquals(1, tree.size());
		assertEquals("Province", tree.getJSONObject(0).getString("text"));
		// Asking for 098 gives the province, with both cities as its children.
		assertEquals(2, tree.getJSONObject(0).getJSONArray("children").size());
		post("/yxpreconditionpurview/loadAreaCbtree.do", "areaCode", "098_050");
		tree = JSONArray.fromObject(response.getContentAsString());
		assertEquals(1, tree.size());
		// The node id is the last segment of the area code read as a number, so 098_050_0501 gives
		// 501.
		assertEquals(501, tree.getJSONObject(0).getInt("id"));

		// the rule's areas come checked
		jdbc.update("insert into YX_PRECONDITION_PURVIEW (ID, AREA_CODE, CONFIG_ID) values ('J10P', '098_050', 'J10C')");
		assertEquals(null, post("/yxpreconditionpurview/getAreaCbtree.do", "cfgId", "J10C"));
		String json = response.getContentAsString();
		assertEquals("98", JSONArray.fromObject(json).getJSONObject(0).getString("id"));
		// City A comes checked because row J10P links it to J10C, while City B does not.
		assertTrue(json.contains("{\"id\":\"50\",\"pid\":\"98\",\"text\":\"City A\",\"checked\":true"));
		assertTrue(json.contains("{\"id\":\"60\",\"pid\":\"98\",\"text\":\"City B\",\"checked\":false"));
	}
}
