/*
 * Covers the activity area screens, which run CRUD on YX_ACTIVITY_AREA rows tying an activity to
 * an area code, and the JSON endpoints that build area trees from YX_AREA_CODE_WB. Area codes nest
 * by underscore-joined segments: 098_050_0501 lies under 098_050, which lies under 098. A tree
 * node's id is the numeric value of the last segment, so 098_050_0501 becomes 501. emptyTables
 * also removes the cached area list, so the tree endpoints see only the areas the test inserts.
 */
package com.melrolix.marketplat.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.dto.TYxActivityAreaDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxActivityAreaScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxactivityarea/";

	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_ACTIVITY_AREA");
		jdbc.update("delete from YX_ACTIVITY where ID like 'J20%'");
		jdbc.update("delete from YX_AREA_CODE_WB");
		CacheFactory.getCache().remove(CacheFactory.CACHE_AREA_CODE_WB);
	}

	private String idOf(String areaCode) {
		return jdbc.queryForObject("select ID from YX_ACTIVITY_AREA where AREA_CODE=?", String.class, areaCode);
	}

	@Test
	public void addListEditViewAndDeleteActivityAreas() throws Exception {
		assertEquals(COMMON, post("/yxactivityarea/addYxActivityArea.do", "acId", "J20A", "areaCode", "098_050"));
		assertEquals("/yxactivityarea/queryYxActivityArea.do", ((CommonMapping) attr("mping")).getUrl());
		post("/yxactivityarea/addYxActivityArea.do", "acId", "J20A", "areaCode", "098_060");

		assertEquals(JSP + "list.jsp", post("/yxactivityarea/queryYxActivityArea.do"));
		assertEquals(2, ((List) attr("list")).size());
		// assertEquals compares objects here, so totalRows must be an Integer equal to 2, not a
		// Long.
		assertEquals(2, attr("totalRows"));

		String id = idOf("098_050");
		assertEquals(JSP + "edit.jsp", post("/yxactivityarea/beforeEditYxActivityArea.do", "id", id));
		// the id comes from the edit step, not from the form
		assertEquals(COMMON, post("/yxactivityarea/editYxActivityArea.do", "id", "other", "acId", "J20A",
				"areaCode", "098_050_0501"));
		// The edit went to the row chosen by beforeEdit, so its detail shows the new code.
		assertEquals(JSP + "view.jsp", post("/yxactivityarea/detailYxActivityArea.do", "id", id));
		assertEquals("098_050_0501", ((TYxActivityAreaDTO) attr("m")).getAreaCode());

		// the confirmation lists the rows by id, the ids that delete removes
		assertEquals(JSP + "deleteConfirm.jsp", post("/yxactivityarea/beforeDeleteYxActivityArea.do", "ids", id));
		assertEquals(id, ((TYxActivityAreaDTO) ((List) attr("list")).get(0)).getId());
		assertEquals(COMMON, post("/yxactivityarea/deleteYxActivityArea.do"));
		assertEquals("098_060", jdbc.queryForObject("select AREA_CODE from YX_ACTIVITY_AREA", String.class));
	}

	@Test
	public void missingIdsShowTheErrorPage() throws Exception {
		assertEquals(ERROR, post("/yxactivityarea/beforeEditYxActivityArea.do"));
		// An empty ids string counts as missing.
		assertEquals(ERROR, post("/yxactivityarea/beforeDeleteYxActivityArea.do", "ids", ""));
		post("/yxactivityarea/addYxActivityArea.do", "acId", "J20A", "areaCode", "098_050");
		// Without a confirm step no ids are recorded, so the delete goes to the error view and the
		// count below still finds the row.
		assertEquals(ERROR, post("/yxactivityarea/deleteYxActivityArea.do", "ids", idOf("098_050")));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_ACTIVITY_AREA", Integer.class));
	}

	@Test
	public void areaComboTreesAndSelectedAreaNames() throws Exception {
		// Each entry is code, name and level; the level is one less than the number of segments.
		String[][] areas = { { "098", "全省", "0" }, { "098_050", "城一", "1" }, { "098_050_0501", "城一区", "2" },
				{ "098_060", "城二", "1" } };
		for (String[] a : areas) {
			// The cast to Object[] makes the three strings go as separate bind values to the
			// varargs update.
			jdbc.update("insert into YX_AREA_CODE_WB (AREA_CODE, AREA_NAME, AREA_LEVEL) values (?, ?, ?)", (Object[]) a);
		}
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, AC_NAME, STATE) values ('J20T', 'J20T', 'area test', '0')");
		jdbc.update("insert into YX_ACTIVITY_AREA (ID, AC_ID, AREA_CODE) values ('J20TA', 'J20T', '098_050_0501')");

		// the user's own area (no user signed in: admin area 098) with the cities below it
		assertEquals(null, post("/yxactivityarea/loadAreaCbtree.do", "areaCode", "098"));
		JSONObject root = JSONArray.fromObject(response.getContentAsString()).getJSONObject(0);
		assertEquals(98, root.getInt("id"));
		assertEquals("全省", root.getString("text"));
		JSONArray cities = root.getJSONArray("children");
		// Only the level-1 areas directly under 098 appear, which are 098_050 and 098_060; the
		// county nests below.
		assertEquals(2, cities.size());
		// ids 50 and 60, in the order of the area cache
		assertEquals(110, cities.getJSONObject(0).getInt("id") + cities.getJSONObject(1).getInt("id"));
		// a lower area: its children only
		post("/yxactivityarea/loadAreaCbtree.do", "areaCode", "098_050");
		// A lower area returns only its children, without the node itself: the one county, id 501.
		assertEquals("[{\"id\":501,\"text\":\"城一区\"}]", response.getContentAsString());

		// with an activity: the whole tree of the user's area, the activity's areas checked
		post("/yxactivityarea/loadAreaCbtree.do", "acId", "J20T");
		String tree = response.getContentAsString();
		// With acId the tree is flat: ids are strings, pid points to the parent (-1 for the root),
		// and checked and leaf are booleans. Only the activity's 0501 area is checked.
		assertTrue(tree, tree.startsWith("[{\"id\":\"98\",\"pid\":\"-1\",\"text\":\"全省\""));
		assertTrue(tree, tree.contains("{\"id\":\"501\",\"pid\":\"50\",\"text\":\"城一区\",\"checked\":true,\"leaf\":true}"));
		assertTrue(tree, tree.contains("{\"id\":\"60\",\"pid\":\"98\",\"text\":\"城二\",\"checked\":false,\"leaf\":true}"));

		post("/yxactivityarea/getSelectedArea.do", "acId", "J20T");
		// The activity's area names come back as one JSON string, each name followed by a space.
		assertEquals("\"城一区 \"", response.getContentAsString());
	}
}
