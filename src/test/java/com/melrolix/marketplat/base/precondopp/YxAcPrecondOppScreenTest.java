/*
 * Saves activity preconditions, together with the products they cover, through the Ajax edit URL,
 * then lists, views and deletes them against seeded activities, products and one opportunity type.
 * Activity opp-a has state 1 and opp-b has state -1, and only opp-a's condition may appear in the
 * per-activity list. Each save writes one condition row plus one data row for each product id, so
 * after most steps the test counts both tables.
 */
package com.melrolix.marketplat.base.precondopp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.marketplat.base.dto.TYxAcPrecondOppDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class YxAcPrecondOppScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxacprecondopp/";

	@Before
	public void tables() {
		jdbc.update("delete from YX_AC_PRECOND_DATA");
		jdbc.update("delete from YX_AC_PRECOND_OPP");
		jdbc.update("delete from YX_AC_PRECOND_OPPTYPE");
		jdbc.update("delete from YX_PRODUCT");
		// Only activities whose ids carry the opp- prefix are cleared.
		jdbc.update("delete from YX_ACTIVITY where ID like 'opp-%'");
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, AC_NAME, STATE, BEGIN_TIME, END_TIME) values"
				+ " ('opp-a', 'A1', 'Spring sale', '1', to_date('2024-03-01','yyyy-MM-dd'), to_date('2024-03-31','yyyy-MM-dd')),"
				+ " ('opp-b', 'B1', 'Old sale', '-1', to_date('2023-03-01','yyyy-MM-dd'), to_date('2023-03-31','yyyy-MM-dd'))");
		jdbc.update("insert into YX_PRODUCT (ID, PRODUCT_NAME) values ('P1', 'Phone'), ('P2', 'Cable')");
		jdbc.update("insert into YX_AC_PRECOND_OPPTYPE (ID, OPP_TYPE_NAME, OPP_TYPE) values ('t1', 'Points', 'points')");
	}

	/**
	 * Posts a complete condition with rate 5 and type t1 and returns the raw JSON reply; an empty
	 * id creates a row, and an existing id edits that row.
	 */
	private String ajaxSave(String id, String acId, String dataIds) throws Exception {
		post("/yxacprecondopp/editYxAcPrecondOppAjax.do", "id", id, "acId", acId, "exchangeRate", "5", "provider", "shop",
				"oppTypeId", "t1", "beginTime", "2024-03-02", "endTime", "2024-03-20", "dataIds", dataIds);
		return response.getContentAsString();
	}

	private int count(String sql) {
		return jdbc.queryForObject(sql, Integer.class);
	}

	@Test
	public void saveWithProductsListViewAndDelete() throws Exception {
		assertEquals(JSP + "editOpen.jsp", post("/yxacprecondopp/beforeEditYxPreAcPrecondOpp.do", "acId", "opp-a"));
		// The open form starts from the activity's begin time, which is formatted with a time of
		// day.
		assertEquals("2024-03-01 00:00:00", attr("beginTime"));
		// The empty entry between the commas is skipped, so P1,,P2 yields two data rows; opp-b's
		// one row then makes the three counted below.
		JSONObject reply = JSONObject.fromObject(ajaxSave("", "opp-a", "P1,,P2"));
		assertEquals("ok", reply.getString("error"));
		assertEquals("opp-a", reply.getJSONObject("data").getString("acId"));
		ajaxSave("", "opp-b", "P1");
		String id = jdbc.queryForObject("select ID from YX_AC_PRECOND_OPP where AC_ID = 'opp-a'", String.class);
		assertEquals(3, count("select count(*) from YX_AC_PRECOND_DATA"));

		// saving again replaces the product links
		ajaxSave(id, "opp-a", "P2");
		// Saving again with only P2 leaves a single link for this condition, so the old links are
		// replaced rather than added to.
		assertEquals(1, count("select count(*) from YX_AC_PRECOND_DATA where OPP_COND_ID = '" + id + "'"));
		assertEquals(JSP + "editOpen.jsp", post("/yxacprecondopp/beforeEditYxPreAcPrecondOpp.do", "id", id, "acId", "opp-a"));
		assertEquals("P2", attr("dataIds"));
		assertEquals("Cable", attr("dataNames"));

		assertEquals(JSP + "list.jsp", post("/yxacprecondopp/queryYxAcPrecondOpp.do"));
		assertEquals(2, ((List) attr("list")).size());
		// the list of an activity's conditions leaves out those of a removed activity
		assertEquals(JSP + "list.jsp", post("/yxacprecondopp/queryYxAcPrecondOppPre.do", "type", "x"));
		List list = (List) attr("list");
		assertEquals(1, list.size());
		assertEquals("Spring sale", ((Map) list.get(0)).get("acName"));
		assertEquals("Points", ((Map) list.get(0)).get("oppTypeName"));

		assertEquals(JSP + "view.jsp", post("/yxacprecondopp/detailYxAcPrecondOpp.do", "id", id));
		// The rate, posted as the text 5, comes back as a Long.
		assertEquals(Long.valueOf(5), ((TYxAcPrecondOppDTO) attr("m")).getExchangeRate());

		// a rate that is no number is refused before anything is saved
		assertEquals(ERROR, post("/yxacprecondopp/editYxAcPrecondOppAjax.do", "acId", "opp-a", "exchangeRate", "x",
				"beginTime", "2024-03-02", "endTime", "2024-03-20"));
		// Still only the two conditions saved earlier.
		assertEquals(2, count("select count(*) from YX_AC_PRECOND_OPP"));

		assertEquals(JSP + "deleteConfirm.jsp", post("/yxacprecondopp/beforeDeleteYxAcPrecondOpp.do", "ids", id));
		assertEquals(COMMON, post("/yxacprecondopp/deleteYxAcPrecondOpp.do"));
		// Deleting a condition also deletes its data rows.
		assertEquals(0, count("select count(*) from YX_AC_PRECOND_DATA where OPP_COND_ID = '" + id + "'"));

		String other = jdbc.queryForObject("select ID from YX_AC_PRECOND_OPP", String.class);
		// An id that matches nothing gets the plain-text reply error, while a real id gets ok.
		post("/yxacprecondopp/deleteYxAcPrecondOppAjax.do", "ids", "nothing");
		assertEquals("error", response.getContentAsString());
		post("/yxacprecondopp/deleteYxAcPrecondOppAjax.do", "ids", other);
		assertEquals("ok", response.getContentAsString());
		// Both tables are now empty, so the next save creates the only row and a single-row query
		// can read it.
		assertEquals(0, count("select count(*) from YX_AC_PRECOND_OPP") + count("select count(*) from YX_AC_PRECOND_DATA"));

		// an empty rate is saved as 0, and the reply says so
		post("/yxacprecondopp/editYxAcPrecondOppAjax.do", "acId", "opp-a", "exchangeRate", "", "oppTypeId", "t1",
				"beginTime", "2024-03-02", "endTime", "2024-03-20");
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("\"error\":\"ok\""));
		assertEquals(0, count("select EXCHANGE_RATE from YX_AC_PRECOND_OPP"));
	}
}
