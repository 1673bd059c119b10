/*
 * Tests the area code screens over YX_AREA_CODE_WB, where the area code itself is the id, and the
 * tree endpoints that mark an activity's areas. emptyTables clears activity areas, J21 test
 * activities, all area codes and the cached area list, so each test builds its own hierarchy with
 * area() and the trees come from those rows. child() finds a tree node's direct child by numeric
 * id and fails the test when none matches.
 */
package com.melrolix.marketplat.base.base;

import static org.junit.Assert.assertEquals;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.dto.TYxAreaCodeWbDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxAreaCodeWbScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxareacodewb/";

	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_ACTIVITY_AREA");
		jdbc.update("delete from YX_ACTIVITY where ID like 'J21%'");
		jdbc.update("delete from YX_AREA_CODE_WB");
		CacheFactory.getCache().remove(CacheFactory.CACHE_AREA_CODE_WB);
	}

	private void area(String code, String name, int level) {
		jdbc.update("insert into YX_AREA_CODE_WB (AREA_CODE, AREA_NAME, AREA_LEVEL) values (?, ?, ?)", code, name, level);
	}

	private String nameOf(String code) {
		return jdbc.queryForObject("select AREA_NAME from YX_AREA_CODE_WB where AREA_CODE=?", String.class, code);
	}

	@Test
	public void addListEditViewAndDeleteAreaCodes() throws Exception {
		// On add, the form field id becomes AREA_CODE.
		assertEquals(COMMON, post("/yxareacodewb/addYxAreaCodeWb.do", "id", "098", "areaName", "全省", "areaLevel", "0"));
		assertEquals("/yxareacodewb/queryYxAreaCodeWb.do", ((CommonMapping) attr("mping")).getUrl());
		post("/yxareacodewb/addYxAreaCodeWb.do", "id", "098_050", "areaName", "城一", "areaLevel", "1");

		assertEquals(JSP + "list.jsp", post("/yxareacodewb/queryYxAreaCodeWb.do"));
		assertEquals(2, ((List) attr("list")).size());
		// totalRows is compared as an object, so it must be the Integer 2.
		assertEquals(2, attr("totalRows"));

		assertEquals(JSP + "edit.jsp", post("/yxareacodewb/beforeEditYxAreaCodeWb.do", "id", "098_050"));
		assertEquals("城一", ((TYxAreaCodeWbDTO) attr("m")).getAreaName());
		// the edited code comes from the edit form's beforeEditYxAreaCodeWbId
		assertEquals(COMMON, post("/yxareacodewb/editYxAreaCodeWb.do", "beforeEditYxAreaCodeWbId", "098_050",
				"areaName", "城二", "areaLevel", "1"));
		// Only 098_050 was renamed; 098 keeps its name.
		assertEquals("城二", nameOf("098_050"));
		assertEquals("全省", nameOf("098"));

		assertEquals(JSP + "view.jsp", post("/yxareacodewb/detailYxAreaCodeWb.do", "id", "098_050"));
		TYxAreaCodeWbDTO m = (TYxAreaCodeWbDTO) attr("m");
		assertEquals("098_050", m.getAreaCode());
		// areaLevel reads back as an Integer.
		assertEquals(Integer.valueOf(1), m.getAreaLevel());

		assertEquals(JSP + "deleteConfirm.jsp", post("/yxareacodewb/beforeDeleteYxAreaCodeWb.do", "ids", "098_050"));
		assertEquals(1, ((List) attr("list")).size());
		assertEquals(COMMON, post("/yxareacodewb/deleteYxAreaCodeWb.do"));
		assertEquals("098", jdbc.queryForObject("select AREA_CODE from YX_AREA_CODE_WB", String.class));
	}

	@Test
	public void missingIdsShowTheErrorPage() throws Exception {
		// A blank id and a missing id both lead to the error view.
		assertEquals(ERROR, post("/yxareacodewb/beforeEditYxAreaCodeWb.do", "id", ""));
		assertEquals(ERROR, post("/yxareacodewb/detailYxAreaCodeWb.do"));
		// deleting without the confirm step deletes nothing
		area("098", "全省", 0);
		assertEquals(ERROR, post("/yxareacodewb/deleteYxAreaCodeWb.do", "ids", "098"));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_AREA_CODE_WB", Integer.class));
	}

	@Test
	public void areaTreeOfTheUserWithTheActivityAreasChecked() throws Exception {
		// getAreaCbtree writes in the response's encoding (UTF-8 through the program's filter): ASCII names here
		area("098", "Province", 0);
		area("098_050", "City A", 1);
		area("098_050_0501", "County A1", 2);
		area("098_060", "City B", 1);
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, AC_NAME, STATE) values ('J21A', 'J21A', 'area test', '0')");
		jdbc.update("insert into YX_ACTIVITY_AREA (ID, AC_ID, AREA_CODE) values ('J21AA', 'J21A', '098_050_0501')");

		// no user signed in: the tree starts at the admin area 098 of base.extend
		assertEquals(null, post("/yxareacodewb/selectAreas.do", "acId", "J21A"));
		// selectAreas returns a nested tree: a one-element array whose root holds children arrays.
		JSONArray tree = JSONArray.fromObject(response.getContentAsString());
		assertEquals(1, tree.size());
		JSONObject root = tree.getJSONObject(0);
		assertEquals(98, root.getInt("id"));
		assertEquals(2, root.getJSONArray("children").size());
		JSONObject city = child(root, 50);
		assertEquals("City A", city.getString("text"));
		JSONObject county = child(city, 501);
		// checked holds the string 'checked', not a boolean, and a leaf node has no children key.
		assertEquals("checked", county.getString("checked"));
		assertEquals(false, county.has("children"));
		// A node that is not selected has no checked key at all.
		assertEquals(false, child(root, 60).has("checked"));

		post("/yxareacodewb/getAreaCbtree.do", "acId", "J21A");
		// getAreaCbtree writes the selected area names as plain text, each followed by a space.
		assertEquals("County A1 ", response.getContentAsString());
	}

	/**
	 * The search looks only at direct children; if the node has no children key, json-lib's
	 * getJSONArray throws.
	 */
	private JSONObject child(JSONObject node, int id) {
		for (Object c : node.getJSONArray("children")) {
			if (((JSONObject) c).getInt("id") == id) {
				return (JSONObject) c;
			}
		}
		throw new AssertionError("no child " + id + " in " + node);
	}
}
