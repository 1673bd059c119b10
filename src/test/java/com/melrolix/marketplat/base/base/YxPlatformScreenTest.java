/*
 * Screen tests that drive the platform admin actions through the inherited post helper and check
 * the returned view path, the request attributes and the table rows. Each test starts from emptied
 * platform tables. The addPlatform, codes and view helpers wrap the add, query and detail actions
 * so that each test reads as a run of screens. The tests cover add, search, two ways to edit, the
 * confirm-then-delete pair of calls, the code check, the JSON list, and deletes that are refused
 * because of linked rows.
 */
package com.melrolix.marketplat.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxPlatformDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxPlatformScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxplatform/";

	@Before
	public void emptyTables() {
		// The two tables whose rows point at a platform through PLATFORM_ID are cleared before
		// YX_PLATFORM, so no link row outlives the platform it names.
		jdbc.update("delete from YX_PLATFORM_INTERFACE");
		jdbc.update("delete from YX_PLATFORM_PURVIEW");
		jdbc.update("delete from YX_PLATFORM");
	}

	/**
	 * Adds through the add action and requires the shared COMMON result page. The release date
	 * goes in the releaseDate_date field.
	 */
	private void addPlatform(String code, String name, String state, String released) throws Exception {
		assertEquals(COMMON, post("/yxplatform/addYxPlatform.do", "code", code, "name", name, "state", state,
				"releaseDate_date", released));
	}

	/**
	 * Runs the query action with the given name/value pairs and returns the listed codes joined by
	 * single spaces, such as "J15A J15B". An empty list gives "", and "".split(" ") still has
	 * length 1, so the counts taken from this string only mean something when rows are found.
	 */
	private String codes(String... params) throws Exception {
		assertEquals(JSP + "list.jsp", post("/yxplatform/queryYxPlatform.do", params));
		StringBuilder s = new StringBuilder();
		for (Object o : (List) attr("list")) {
			s.append(((TYxPlatformDTO) o).getCode()).append(' ');
		}
		return s.toString().trim();
	}

	/**
	 * Opens the detail page for one id and returns the DTO that the action put under "m".
	 */
	private TYxPlatformDTO view(String id) throws Exception {
		assertEquals(JSP + "view.jsp", post("/yxplatform/detailYxPlatform.do", "id", id));
		return (TYxPlatformDTO) attr("m");
	}

	@Test
	public void addSearchByReleaseDateEditViewAndDelete() throws Exception {
		assertEquals(JSP + "add.jsp", post("/yxplatform/beforeAddYxPlatform.do"));
		// The add page offers a generated code, which is only checked for its "PF" prefix.
		assertTrue(((String) attr("code")).startsWith("PF"));
		addPlatform("J15A", "Alpha", "1", "2024-01-10");
		assertEquals("/yxplatform/queryYxPlatform.do", ((CommonMapping) attr("mping")).getUrl());
		addPlatform("J15B", "Beta", "0", "2024-02-20");

		assertEquals(2, codes().split(" ").length);
		// J15B was released on 2024-02-20, inside 02-01..03-01, while J15A (01-10) falls outside;
		// the next two lines show that a range with only a start or only an end also filters.
		assertEquals("J15B", codes("beginTime_date", "2024-02-01", "endTime_date", "2024-03-01"));
		assertEquals("J15B", codes("beginTime_date", "2024-02-01"));
		assertEquals("J15A", codes("endTime_date", "2024-01-31"));
		// "lph" matches inside "Alpha", so the name filter is a partial match, and state 1 leaves
		// out Beta, whose state is 0.
		assertEquals("J15A", codes("name", "lph", "state", "1"));

		// the edit page is the add page; its platId keeps id and code
		assertEquals(JSP + "add.jsp", post("/yxplatform/beforeEditYxPlatform.do", "paltId", "J15A"));
		assertEquals("Alpha", ((TYxPlatformDTO) attr("plat")).getName());
		// Posting the add action with platId updates J15A rather than inserting; the count of two
		// at the later check confirms that no third row appeared.
		post("/yxplatform/addYxPlatform.do", "platId", "J15A", "name", "Alpha2", "state", "1", "releaseDate_date", "2024-01-11");
		assertEquals("Alpha2", view("J15A").getName());
		// The release date is formatted to its day, so the check ignores any time part and sees
		// the edited 2024-01-11.
		assertEquals("2024-01-11", new SimpleDateFormat("yyyy-MM-dd").format(view("J15A").getReleaseDate()));
		// editYxPlatform takes the id of the platform opened by beforeEdit
		post("/yxplatform/beforeEditYxPlatform.do", "paltId", "J15A");
		assertEquals(COMMON, post("/yxplatform/editYxPlatform.do", "code", "J15A", "name", "Alpha3", "state", "0"));
		assertEquals("Alpha3", view("J15A").getName());
		// Still two rows, so neither edit route inserted a copy.
		assertEquals(2, codes().split(" ").length);

		// The confirm page lists only the one platform named in ids.
		assertEquals(JSP + "deleteConfirm.jsp", post("/yxplatform/beforeDeleteYxPlatform.do", "ids", "J15B"));
		assertEquals(1, ((List) attr("list")).size());
		// The delete is posted without ids: it removes what the confirm step selected in this
		// session, so J15B goes and J15A stays.
		assertEquals(COMMON, post("/yxplatform/deleteYxPlatform.do"));
		assertEquals("删除成功!", ((CommonMapping) attr("mping")).getMessage());
		assertEquals("J15A", codes());
	}

	@Test
	public void codeCheckAndJsonList() throws Exception {
		addPlatform("J15A", "Alpha", "1", "2024-01-10");
		addPlatform("J15B", "Beta", "0", "2024-02-20");
		post("/yxplatform/verifyActivityNo.do", "ActivityNo", "J15A");
		// The code check answers "no" for a code in use, "ok" for a free one and "error" when no
		// ActivityNo is sent.
		assertEquals("no", response.getContentAsString());
		post("/yxplatform/verifyActivityNo.do", "ActivityNo", "J15X");
		assertEquals("ok", response.getContentAsString());
		post("/yxplatform/verifyActivityNo.do");
		assertEquals("error", response.getContentAsString());
		post("/yxplatform/selectJson.do");
		// Only J15A appears, as a code-to-name pair; Beta, with state 0, is left out of the JSON.
		assertEquals("{\"J15A\":\"Alpha\"}", response.getContentAsString());
	}

	@Test
	public void platformInUseOrUnconfirmedIsNotDeleted() throws Exception {
		addPlatform("J15A", "Alpha", "1", "2024-01-10");
		addPlatform("J15B", "Beta", "1", "2024-01-10");
		// Each platform gets one kind of link: J15A an interface row and J15B a purview row. The
		// loop shows that either kind blocks its delete.
		jdbc.update("insert into YX_PLATFORM_INTERFACE (ID, PLATFORM_ID) values ('J15I', 'J15A')");
		jdbc.update("insert into YX_PLATFORM_PURVIEW (ID, PLATFORM_ID, AC_TYPE_CODE) values ('J15P', 'J15B', 'T')");
		for (String id : new String[] { "J15A", "J15B" }) {
			post("/yxplatform/beforeDeleteYxPlatform.do", "ids", id);
			post("/yxplatform/deleteYxPlatform.do");
			assertEquals("有关联的数据，无法删除!", ((CommonMapping) attr("mping")).getMessage());
		}
		// In a fresh session no confirm step has run, so the delete returns ERROR even though ids
		// is sent, and both platforms are still counted.
		newSession();
		assertEquals(ERROR, post("/yxplatform/deleteYxPlatform.do", "ids", "J15A"));
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("select count(*) from YX_PLATFORM", Integer.class));
	}
}
