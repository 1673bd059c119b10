/*
 * Drives the group-buy order list screen through posts against seeded data. Three orders for two
 * products are saved, then the list is fetched unfiltered, filtered by user, filtered by user and
 * pay state, and finally with nobody signed in. The orders() helper reads ORDERID from each row
 * map of the "list" request attribute, so the assertions also check the order rows come back in.
 */
package com.melrolix.marketplat.base.groupon;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Job 2: the group-buy orders. */
public class YxAcGoOrderScreenTest extends GrouponTestBase {

	private static final String LIST = "/yxacgoorder/queryYxActivityOrder.do";

	/** The order ids of request attribute "list", in their order. */
	private List<String> orders() {
		List<String> ids = new ArrayList<String>();
		for (Object m : (List<?>) attr("list")) {
			ids.add((String) ((Map<?, ?>) m).get("ORDERID"));
		}
		return ids;
	}

	@Test
	public void listAndSearchTheOrders() throws Exception {
		addProduct("G1", "SP1", "79", "50");
		addProduct("G1", "SP2", "15", "30");
		order("1001", "u1", acProductId("G1", "SP1"), 2, "valid", "payed", "2024-05-02 00:00:00");
		order("1002", "u2", acProductId("G1", "SP2"), 1, "notvalid", "notpayed", "2024-05-02 00:00:00");
		order("1003", "u2", acProductId("G1", "SP1"), 1, "waiting", "stagepayed", "2024-05-02 00:00:00");

		assertEquals("/WEB-INF/jsp/yxacgoorder/list.jsp", post(LIST));
		assertEquals(3, orders().size());
		// User u2 owns orders 1002 and 1003, so two rows come back and the "limit" paging info
		// counts the same two in total.
		post(LIST, "userId", "u2", "YxActivityOrderExList_rd", "10");
		assertEquals(2, orders().size());
		assertEquals(2, ((com.melrolix.common.web.limit.LimitInfo) attr("limit")).getTotalNum());
		// Adding pay state stagepayed narrows u2's orders to 1003 alone, and its row carries the
		// product name joined from SP1.
		post(LIST, "userId", "u2", "payState", "stagepayed");
		assertEquals("[1003]", orders().toString());
		assertEquals("Phone", ((Map<?, ?>) ((List<?>) attr("list")).get(0)).get("PRODUCT_NAME"));

		// nobody signed in: refused
		newSession(null);
		// With the session cleared, the list is not rendered; the response redirects to the common
		// filter error page under the context path.
		post(LIST);
		assertEquals(CONTEXT + "/common/filterError.jsp", response.getRedirectedUrl());
	}
}
