/*
 * Adds, searches, edits and deletes opportunity types through their screen URLs, and checks the
 * plain-text reply of the code check. Each test starts from an empty table, so the two types added
 * first are the only rows.
 */
package com.melrolix.marketplat.base.precondopp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxAcPrecondOpptypeDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxAcPrecondOpptypeScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxacprecondopptype/";

	@Before
	public void emptyTable() {
		jdbc.update("delete from YX_AC_PRECOND_OPPTYPE");
	}

	/**
	 * Posts the given name and value pairs to the code check and returns its plain-text reply.
	 */
	private String verify(String... params) throws Exception {
		post("/yxacprecondopptype/verifyOppTypeNo.do", params);
		return response.getContentAsString();
	}

	private String script() {
		return ((CommonMapping) attr("mping")).getScript();
	}

	@Test
	public void addSearchCheckCodeEditAndDeleteTypes() throws Exception {
		assertEquals(COMMON, post("/yxacprecondopptype/addYxAcPrecondOpptype.do", "oppTypeName", "Points", "oppType", "points"));
		post("/yxacprecondopptype/addYxAcPrecondOpptype.do", "oppTypeName", "Coupons", "oppType", "coupon", "oppGetType", "buy");
		// The name search matches part of a name, so Po finds Points but not Coupons.
		assertEquals(JSP + "list.jsp", post("/yxacprecondopptype/queryYxAcPrecondOpptype.do", "oppTypeName", "Po"));
		List list = (List) attr("list");
		assertEquals(1, list.size());
		String id = ((TYxAcPrecondOpptypeDTO) list.get(0)).getId();

		// A code already in use answers no, an unused code answers ok, and an empty code answers
		// error.
		assertEquals("no", verify("oppType", "points"));
		assertEquals("ok", verify("oppType", "cash"));
		assertEquals("error", verify("oppType", ""));

		assertEquals(JSP + "edit.jsp", post("/yxacprecondopptype/beforeEditYxAcPrecondOpptype.do", "id", id));
		post("/yxacprecondopptype/editYxAcPrecondOpptype.do", "id", id, "oppTypeName", "Bonus points", "oppType", "points");
		// After the edit, the alert script sends the browser back to the type list.
		assertTrue(script().contains("/yxacprecondopptype/queryYxAcPrecondOpptype.do"));
		assertEquals("Bonus points", jdbc.queryForObject("select OPP_TYPE_NAME from YX_AC_PRECOND_OPPTYPE where ID = ?", String.class, id));

		// a type that is not there is not deleted and is reported as a failed delete
		post("/yxacprecondopptype/deleteYxAcPrecondOpptype.do", "id", "nothing");
		assertTrue(script().startsWith("alert('删除失败!')"));
		post("/yxacprecondopptype/deleteYxAcPrecondOpptype.do", "id", id);
		assertTrue(script().startsWith("alert('删除成功!')"));
		// One of the two types remains.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_AC_PRECOND_OPPTYPE", Integer.class));
	}
}
