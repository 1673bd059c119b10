/*
 * Drives the token admin screens through ScreenTestBase's post and attr helpers, then checks the
 * returned forward, the request attributes and the YX_SYS_TOKEN rows read back through jdbc. The
 * table is emptied before each test, so counts and ids depend only on that test's own posts. The
 * tests cover add, list, edit, view and delete, the error page for missing ids, paging and sorting
 * taken from request parameters, the 404 for an unknown handler, and the facade's
 * once-per-interval token check.
 */
package com.melrolix.marketplat.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.apache.struts.Globals;
import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.test.ScreenTestBase;
import com.melrolix.marketplat.token.model.dto.TYxSysTokenDTO;
import com.melrolix.marketplat.token.model.facade.YxSysTokenFacade;

public class YxSysTokenScreenTest extends ScreenTestBase {

	@Before
	public void emptyTable() {
		// Clearing the table keeps the row counts and totalRows assertions exact.
		jdbc.update("delete from YX_SYS_TOKEN");
	}

	private String idOf(String code) {
		return jdbc.queryForObject("select ID from YX_SYS_TOKEN where TOKEN_CODE=?", String.class, code);
	}

	@Test
	public void addListEditViewAndDeleteTokens() throws Exception {
		assertEquals(COMMON, post("/yxsystoken/addYxSysToken.do", "tokenCode", "job.a", "timeInterval", "30"));
		// After an add, the shared common page is told to go on to the list handler.
		assertEquals("/yxsystoken/queryYxSysToken.do", ((CommonMapping) attr("mping")).getUrl());
		post("/yxsystoken/addYxSysToken.do", "tokenCode", "job.b", "timeInterval", "5");

		assertEquals("/WEB-INF/jsp/token/list.jsp", post("/yxsystoken/queryYxSysToken.do"));
		assertEquals(2, ((List) attr("list")).size());
		assertEquals(2, attr("totalRows"));

		// The id is read while the code is still job.a, because the edit renames the row to job.c
		// and the view must find the same row.
		String id = idOf("job.a");
		assertEquals("/WEB-INF/jsp/token/edit.jsp", post("/yxsystoken/beforeEditYxSysToken.do", "id", id));
		// the id comes from the edit step, not from the form
		assertEquals(COMMON, post("/yxsystoken/editYxSysToken.do", "id", "other", "tokenCode", "job.c",
				"timeInterval", "60", "tokenTime", "2026-01-02 03:04:05"));
		assertEquals("/WEB-INF/jsp/token/view.jsp", post("/yxsystoken/detailYxSysToken.do", "id", id));
		TYxSysTokenDTO m = (TYxSysTokenDTO) attr("m");
		assertEquals("job.c", m.getTokenCode());
		assertEquals(Integer.valueOf(60), m.getTimeInterval());
		assertEquals("2026-01-02 03:04:05", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(m.getTokenTime()));

		assertEquals("/WEB-INF/jsp/token/deleteConfirm.jsp", post("/yxsystoken/beforeDeleteYxSysToken.do", "ids", id));
		assertEquals(1, ((List) attr("list")).size());
		// The delete removes the row confirmed in the previous step (job.a, now job.c), not the
		// posted job.b id, so job.b is the one row left.
		assertEquals(COMMON, post("/yxsystoken/deleteYxSysToken.do", "ids", idOf("job.b")));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_SYS_TOKEN", Integer.class));
		assertEquals(idOf("job.b"), jdbc.queryForObject("select ID from YX_SYS_TOKEN", String.class));
	}

	@Test
	public void missingIdsShowTheErrorPage() throws Exception {
		// A missing id ends on the error forward, with the exception's message stored under
		// Struts' EXCEPTION_KEY.
		assertEquals(ERROR, post("/yxsystoken/beforeEditYxSysToken.do"));
		assertEquals("参数错误", ((Exception) attr(Globals.EXCEPTION_KEY)).getMessage());
		// deleting without the confirm step deletes nothing
		post("/yxsystoken/addYxSysToken.do", "tokenCode", "job.a", "timeInterval", "30");
		assertEquals(ERROR, post("/yxsystoken/deleteYxSysToken.do", "ids", idOf("job.a")));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_SYS_TOKEN", Integer.class));
	}

	@Test
	public void pagesAndSortsTheListFromTheRequest() throws Exception {
		for (String code : new String[] { "c", "a", "b" }) {
			post("/yxsystoken/addYxSysToken.do", "tokenCode", code, "timeInterval", "1");
		}
		// Three rows sorted descending by tokenCode give c, b, a; with 2 rows per page, page 2
		// holds only a, while totalRows still counts all 3.
		post("/yxsystoken/queryYxSysToken.do", "YxSysTokenExList_rd", "2", "YxSysTokenExList_p", "2",
				"YxSysTokenExList_s", "tokenCode", "YxSysTokenExList_st", "desc");
		List list = (List) attr("list");
		assertEquals(1, list.size());
		assertEquals("a", ((TYxSysTokenDTO) list.get(0)).getTokenCode());
		assertEquals(3, attr("totalRows"));
	}

	@Test
	public void unknownHandlerIsNotFound() throws Exception {
		// With no matching handler method, post gives no forward and the response carries a 404.
		assertNull(post("/yxsystoken/noSuchHandler.do"));
		assertEquals(404, response.getStatus());
	}

	@Test
	public void usableJobOncePerInterval() throws Exception {
		post("/yxsystoken/addYxSysToken.do", "tokenCode", "job.lock", "timeInterval", "30");
		YxSysTokenFacade facade = (YxSysTokenFacade) context.getBean("myYxSysTokenFacade");
		assertTrue(facade.isUsableJob("job.lock"));
		// A second call inside the 30 interval is refused, because the first call used the token.
		assertFalse(facade.isUsableJob("job.lock"));
		// Date minus 31/(24*60) day moves the last use 31 minutes back, past the 30 interval, so
		// the token is free again.
		jdbc.update("update YX_SYS_TOKEN set TOKEN_TIME = TOKEN_TIME - 31/(24*60.0)");
		assertTrue(facade.isUsableJob("job.lock"));
		// A code with no row, or an empty code, is never usable.
		assertFalse(facade.isUsableJob("job.unknown"));
		assertFalse(facade.isUsableJob(""));
	}
}
