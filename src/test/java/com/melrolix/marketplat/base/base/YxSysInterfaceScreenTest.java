/*
 * Screen tests for the system-interface admin actions, run through the inherited post helper
 * against an emptied YX_SYS_INTERFACE table. One test walks through add, filtered search, edit,
 * detail and the confirm-then-delete pair. The other shows that each action keyed by id returns
 * ERROR for a blank or missing id and leaves the row in place.
 */
package com.melrolix.marketplat.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxSysInterfaceDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxSysInterfaceScreenTest extends ScreenTestBase {

	@Before
	public void emptyTable() {
		jdbc.update("delete from YX_SYS_INTERFACE");
	}

	private String idOf(String code) {
		// Looks up the generated ID by interface code. Spring's queryForObject throws when no row,
		// or more than one row, matches.
		return jdbc.queryForObject("select ID from YX_SYS_INTERFACE where INTERFACE_CODE=?", String.class, code);
	}

	private void add(String name, String code, String type, String provider) throws Exception {
		// The class field is built from the code, for example "com.example.sif.pay" for "sif.pay".
		assertEquals(COMMON, post("/yxsysinterface/addYxSysInterface.do", "interfaceName", name, "interfaceCode", code,
				"interfaceClass", "com.example." + code, "interfaceType", type, "provider", provider));
	}

	@Test
	public void addSearchEditViewAndDeleteInterfaces() throws Exception {
		assertEquals("/WEB-INF/jsp/yxsysinterface/add.jsp", post("/yxsysinterface/beforeAddYxSysInterface.do"));
		// The add page supplies an eight-digit value under "rsn".
		assertTrue(((String) attr("rsn")).matches("\\d{8}"));
		add("Pay gateway", "sif.pay", "ws", "Bank");
		assertEquals("/yxsysinterface/queryYxSysInterface.do", ((CommonMapping) attr("mping")).getUrl());
		add("Stock query", "sif.stock", "http", "Shop");

		assertEquals("/WEB-INF/jsp/yxsysinterface/list.jsp", post("/yxsysinterface/queryYxSysInterface.do"));
		assertEquals(2, ((List) attr("list")).size());
		// All three filters are partial matches: "gate" is in "Pay gateway", "an" is in "Bank" and
		// "w" is in "ws". Only the pay row satisfies all three at once.
		post("/yxsysinterface/queryYxSysInterface.do", "interfaceName", "gate", "provider", "an", "interfaceType", "w");
		List list = (List) attr("list");
		assertEquals(1, list.size());
		assertEquals("sif.pay", ((TYxSysInterfaceDTO) list.get(0)).getInterfaceCode());

		String id = idOf("sif.pay");
		assertEquals("/WEB-INF/jsp/yxsysinterface/edit.jsp", post("/yxsysinterface/beforeEditYxSysInterface.do", "id", id));
		// the id comes from the edit step, not from the form
		assertEquals(COMMON, post("/yxsysinterface/editYxSysInterface.do", "id", "other", "interfaceName", "Pay gateway 2",
				"interfaceCode", "sif.pay2", "interfaceClass", "c", "interfaceType", "ws", "provider", "Bank"));
		// The detail is fetched by the id from the edit step, and it shows the new name and code,
		// so the update went to that row and the posted "other" id had no effect.
		assertEquals("/WEB-INF/jsp/yxsysinterface/view.jsp", post("/yxsysinterface/detailYxSysInterface.do", "id", id));
		assertEquals("Pay gateway 2", ((TYxSysInterfaceDTO) attr("m")).getInterfaceName());
		assertEquals("sif.pay2", ((TYxSysInterfaceDTO) attr("m")).getInterfaceCode());

		assertEquals("/WEB-INF/jsp/yxsysinterface/deleteConfirm.jsp",
				post("/yxsysinterface/beforeDeleteYxSysInterface.do", "ids", id));
		assertEquals(1, ((List) attr("list")).size());
		// No ids are posted here; the delete acts on the id that beforeDelete selected.
		assertEquals(COMMON, post("/yxsysinterface/deleteYxSysInterface.do"));
		// The single-row queryForObject succeeds only if exactly one row is left, and that row
		// must be sif.stock's.
		assertEquals(idOf("sif.stock"), jdbc.queryForObject("select ID from YX_SYS_INTERFACE", String.class));
	}

	@Test
	public void blankIdsShowTheErrorPage() throws Exception {
		add("Pay gateway", "sif.pay", "ws", "Bank");
		// Each id-keyed action, given a blank id or no id at all, returns the ERROR page.
		assertEquals(ERROR, post("/yxsysinterface/beforeEditYxSysInterface.do", "id", ""));
		assertEquals(ERROR, post("/yxsysinterface/detailYxSysInterface.do"));
		assertEquals(ERROR, post("/yxsysinterface/beforeDeleteYxSysInterface.do"));
		assertEquals(ERROR, post("/yxsysinterface/deleteYxSysInterface.do"));
		// The single row survives all four of those calls.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_SYS_INTERFACE", Integer.class));
	}
}
