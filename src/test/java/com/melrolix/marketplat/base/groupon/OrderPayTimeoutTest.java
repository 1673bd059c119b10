package com.melrolix.marketplat.base.groupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import stubs.shopservice.OrderManagerStandIn;

import com.melrolix.marketplat.groupon.cache.OrderPayTimeoutHandle;

/** Job 6: the order-state reconciliation against the shop's order service (stand-in). */
public class OrderPayTimeoutTest extends GrouponTestBase {

	private String state(String orderId) {
		return value("select STATE from YX_AC_ORDER where ORDER_ID = ?", orderId);
	}

	@Test
	public void expiredUnpaidOrdersLapseAndPaidOnesCount() throws Exception {
		addProduct("G1", "SP1", "79", "50", "occupied_count", "5");
		String sp1 = acProductId("G1", "SP1");
		OrderManagerStandIn shop = (OrderManagerStandIn) context.getBean("myOrderManager");
		// the shop holds: an order in a state no rule knows, an unpaid one, a paid one and a part-paid one
		String[][] orders = { { "T2000", "11", "0" }, { "T2001", "21", "0" }, { "T2002", "11", "1" }, { "T2003", "21", "1" } };
		for (String[] o : orders) {
			order(o[0], "u" + o[0], sp1, 2, "notvalid", "notpayed", "2024-05-02 00:00:00");
			shop.putOrder(o[0], Double.parseDouble(o[1]), Double.parseDouble(o[2]));
		}
		// one not yet due stays out of the round
		order("T2004", "u4", sp1, 1, "notvalid", "notpayed", "2099-01-01 00:00:00");
		shop.putOrder("T2004", 21, 1);

		OrderPayTimeoutHandle handle = (OrderPayTimeoutHandle) context.getBean("myOrderPayTimeoutHandle");
		handle.doJob(context.getServletContext());
		handle.checkOrderState("groupon");

		assertEquals("notvalid", state("T2000"));
		assertEquals("intvalid", state("T2001"));
		assertEquals("valid", state("T2002"));
		assertEquals("waiting", state("T2003"));
		assertEquals("notvalid", state("T2004"));
		assertEquals("4", value("select SELLED_COUNT from YX_AC_PRODUCT where ID = ?", sp1));
		// the lapsed order gives back the stock it held
		assertEquals("3", value("select OCCUPIED_COUNT from YX_AC_PRODUCT_STOCK where PRODUCT_ID = ?", sp1));
		String asked = shop.getCalls().get(shop.getCalls().size() - 1);
		assertTrue(asked, asked.contains("T2001") && !asked.contains("T2004"));
	}
}
