/*
 * Drives the extended-property configuration screens by posting to their .do actions, then checks
 * the forward path, the request attributes and the YX_EXTPROP_CONFIG rows. Both tests start from
 * the three tables this class empties, so every count and list size comes only from the rows the
 * test adds. The first test runs add, lookup, search, id check, edit, view and option editing in a
 * fixed order, because each step reads what the earlier posts stored. The second shows that delete
 * refuses a whole selection when one definition is referenced from YX_AC_EXTPROP.
 */
package com.melrolix.marketplat.base.extprop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxExtpropConfigDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxExtpropConfigScreenTest extends ScreenTestBase {

	/**
	 * Every asserted view forward is this prefix followed by the page name, for example JSP +
	 * "list.jsp".
	 */
	private static final String JSP = "/WEB-INF/jsp/yxextpropconfig/";

	/**
	 * Emptying all three tables before each test is what makes exact counts such as the two
	 * configurations hold, whatever earlier tests stored.
	 */
	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_AC_EXTPROP");
		jdbc.update("delete from YX_EXTPROP_CONFIG");
		jdbc.update("delete from YX_AC_EXTPROP_AREA");
	}

	/**
	 * Reads the user message from the CommonMapping that the last action put under "mping".
	 */
	private String message() {
		return ((CommonMapping) attr("mping")).getMessage();
	}

	private String options(String id) {
		// Reads the raw COND_OPTIONS column, so the test sees exactly the JSON the action wrote.
		// Spring's queryForObject throws when no row has that id.
		return jdbc.queryForObject("select COND_OPTIONS from YX_EXTPROP_CONFIG where ID = ?", String.class, id);
	}

	@Test
	public void addCopySearchEditAndEditOptions() throws Exception {
		// full-width quotes typed into the options become JSON quotes
		assertEquals(COMMON, post("/yxextpropconfig/addYxExtpropConfig.do", "id", "colour", "propType", "product",
				"condName", "Colour", "acType", "lottery", "condType", "text", "showType", "sel", "serialnum", "1",
				"condOptions", "{＂content＂:[{＂key＂:＂Red＂,＂value＂:＂r＂}]}"));
		// After a successful add, the mapping sends the user back to the query action.
		assertEquals("/yxextpropconfig/queryYxExtpropConfig.do", ((CommonMapping) attr("mping")).getUrl());
		// The full-width quotes in the posted options are stored as ASCII JSON quotes.
		assertEquals("{\"content\":[{\"key\":\"Red\",\"value\":\"r\"}]}", options("colour"));
		// A second definition, of another propType and with empty options, gives the searches
		// below two rows to choose between.
		post("/yxextpropconfig/addYxExtpropConfig.do", "id", "size", "propType", "activity", "condName", "Size",
				"acType", "allactive", "condType", "text", "showType", "text", "serialnum", "2", "condOptions", "");

		// The beforeAdd lookup puts the requested definition in "con" and every stored definition,
		// 2 here, in "list".
		assertEquals(JSP + "add.jsp", post("/yxextpropconfig/beforeAddYxExtpropConfig.do", "id", "colour"));
		assertEquals("Colour", ((TYxExtpropConfigDTO) attr("con")).getCondName());
		assertEquals(2, ((List) attr("list")).size());

		// Only "Colour" contains "olo", so the name filter matches a part of the name and returns
		// 1 row.
		assertEquals(JSP + "list.jsp", post("/yxextpropconfig/queryYxExtpropConfig.do", "condName", "olo"));
		assertEquals(1, ((List) attr("list")).size());
		// Filtering on propType "activity" leaves only "size", because "colour" is of type
		// "product".
		post("/yxextpropconfig/queryYxExtpropConfig.do", "propType", "activity");
		assertEquals("size", ((TYxExtpropConfigDTO) ((List) attr("list")).get(0)).getId());

		// verifyActivityNo writes a plain-text answer: "no" for an id already stored, "ok" for a
		// free one.
		post("/yxextpropconfig/verifyActivityNo.do", "ActivityNo", "colour");
		assertEquals("no", response.getContentAsString());
		post("/yxextpropconfig/verifyActivityNo.do", "ActivityNo", "weight");
		assertEquals("ok", response.getContentAsString());

		// The edit post below carries no id, so the record it changes is the one this beforeEdit
		// call selected, and the two calls must run in this order.
		assertEquals(JSP + "edit.jsp", post("/yxextpropconfig/beforeEditYxExtpropConfig.do", "id", "size"));
		assertEquals(COMMON, post("/yxextpropconfig/editYxExtpropConfig.do", "propType", "activity", "condName",
				"Size (cm)", "condType", "text", "showType", "text"));
		assertEquals(JSP + "view.jsp", post("/yxextpropconfig/detailYxExtpropConfig.do", "id", "size"));
		assertEquals("Size (cm)", ((TYxExtpropConfigDTO) attr("m")).getCondName());

		// The option editor parses colour's stored JSON into "optionList", which holds the single
		// Red entry.
		assertEquals(JSP + "editoption.jsp", post("/yxextpropconfig/beforeEditExtPropConfigOption.do", "id", "colour"));
		assertEquals(1, ((List) attr("optionList")).size());
		// rows without a name or code are dropped
		assertEquals(COMMON, post("/yxextpropconfig/editExtPropConfigOption.do", "condOptionsName", "Red",
				"condOptionsCode", "r", "condOptionsName", "Blue", "condOptionsCode", "b", "condOptionsName", "",
				"condOptionsCode", "x"));
		// A JSON object's key order is not fixed, so both serialisations of the Blue entry are
		// accepted.
		assertTrue(options("colour").contains("{\"value\":\"b\",\"key\":\"Blue\"}")
				|| options("colour").contains("{\"key\":\"Blue\",\"value\":\"b\"}"));
		// Red and Blue are kept and the row with an empty name is dropped, which leaves 2 entries
		// in "content".
		assertEquals(2, net.sf.json.JSONObject.fromObject(options("colour")).getJSONArray("content").size());
	}

	@Test
	public void definitionInUseIsNotDeleted() throws Exception {
		// Two minimal definitions are enough, because the delete only looks at the ids and their
		// references.
		post("/yxextpropconfig/addYxExtpropConfig.do", "id", "colour", "propType", "product", "condOptions", "");
		post("/yxextpropconfig/addYxExtpropConfig.do", "id", "size", "propType", "product", "condOptions", "");
		// The reference is made through COND_CODE = 'colour', which marks colour as in use.
		jdbc.update("insert into YX_AC_EXTPROP (ID, PROP_TYPE, COND_CODE, DATA_ID) values ('v1', 'product', 'colour', 'p1')");
		// The confirm step takes the ids, and the delete post that follows sends none, so it works
		// on the ids chosen here.
		assertEquals(JSP + "deleteConfirm.jsp", post("/yxextpropconfig/beforeDeleteYxExtpropConfig.do", "ids", "colour,size"));
		assertEquals(COMMON, post("/yxextpropconfig/deleteYxExtpropConfig.do"));
		assertEquals("有关联的数据，无法删除!", message());
		// Because colour is in use, the whole selection is refused and both rows remain, count 2.
		assertEquals(Integer.valueOf(2), jdbc.queryForObject("select count(*) from YX_EXTPROP_CONFIG", Integer.class));
		// A fresh session keeps the ids remembered by the confirm step out of the next delete,
		// which then uses only its own "ids" parameter.
		newSession();
		post("/yxextpropconfig/deleteYxExtpropConfig.do", "ids", "size");
		assertEquals("删除成功!", message());
		// Only "size" is removed and "colour" stays, so 1 row is left.
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("select count(*) from YX_EXTPROP_CONFIG", Integer.class));
	}
}
