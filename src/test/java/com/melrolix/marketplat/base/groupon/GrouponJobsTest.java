/*
 * Runs the group-buy background jobs directly on data built through the add form and the order
 * helper. The first test loads the cache of products on sale and then refreshes it through the
 * activity's refresh bean after one product ends. The second sets up a sold-out product, an ended
 * product below its minimum and a running one, then runs the end scan and the state job in turn.
 * Cached entries are keyed "CAN_USE_PRO_" + platform + "_" + activity + "_" + activity-product id.
 */
package com.melrolix.marketplat.base.groupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import org.junit.Test;

import com.melrolix.marketplat.base.base.intf.IActivityCacheRefreshHandle;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.dto.ActivityProductVO;
import com.melrolix.marketplat.groupon.cache.ActivityProductEndJob;
import com.melrolix.marketplat.groupon.cache.ActivityProductStateJob;
import com.melrolix.marketplat.groupon.cache.GroupBuyingInit;

/** Jobs 4 and 5: the group-buy cache, and the settlement of sold-out or ended products. */
public class GrouponJobsTest extends GrouponTestBase {

	/**
	 * Reads the group-buy state of one activity-product row, such as "available" or "overdue".
	 */
	private String state(String acProductId) {
		return value("select STATE from YX_AC_PRODUCT where ID = ?", acProductId);
	}

	@Test
	public void theCacheHoldsTheProductsOnSaleAndTheirBuyers() throws Exception {
		jdbc.update("insert into YX_ACTIVITY_GROUPON (ID) values ('G1')");
		addProduct("G1", "SP1", "79", "50");
		addProduct("G1", "SP2", "15", "30");
		String sp1 = acProductId("G1", "SP1");
		String sp2 = acProductId("G1", "SP2");
		// u1 has a valid paid order and a waiting part-paid one, u2 a valid one, and u3 only an
		// intvalid unpaid one.
		order("1001", "u1", sp1, 2, "valid", "payed", "2024-05-02 00:00:00");
		order("1002", "u1", sp1, 1, "waiting", "stagepayed", "2024-05-02 00:00:00");
		order("1003", "u2", sp1, 1, "valid", "payed", "2024-05-02 00:00:00");
		order("1004", "u3", sp1, 1, "intvalid", "notpayed", "2024-05-02 00:00:00");

		// Loading the cache also writes USER_COUNT, which is checked below.
		new GroupBuyingInit().doJob(context.getServletContext());
		// Here the key is CAN_USE_PRO_P1_G1_ followed by SP1's activity-product id.
		ActivityProductVO cached = (ActivityProductVO) CacheFactory.getCache().get("CAN_USE_PRO_P1_G1_" + sp1);
		assertEquals("SP1", cached.getProductId());
		// The cached quantity is the product_num of 50 given when the product was added.
		assertEquals(50, cached.getProductNum().intValue());
		assertNotNull(CacheFactory.getCache().get("CAN_USE_PRO_P1_G1_" + sp2));
		// The value 2 is consistent with counting u1 and u2 but not u3, whose only order is
		// intvalid and notpayed.
		assertEquals("2", value("select USER_COUNT from YX_AC_PRODUCT where ID = ?", sp1));

		// a product that ended leaves the cache when the activity's hook refreshes it
		jdbc.update("update YX_AC_PRODUCT set STATE = 'overdue' where ID = ?", sp2);
		IActivityCacheRefreshHandle handle = (IActivityCacheRefreshHandle) context.getBean("myGrouponActivityCacheRefreshHandle");
		// The refresh takes a map of parameters, empty here, and reports "success" under "result".
		assertEquals("success", handle.doRealRefresh(new HashMap<String, String>()).get("result"));
		// The refresh removes the ended product and keeps the one still on sale.
		assertNull(CacheFactory.getCache().get("CAN_USE_PRO_P1_G1_" + sp2));
		assertNotNull(CacheFactory.getCache().get("CAN_USE_PRO_P1_G1_" + sp1));
	}

	@Test
	public void soldOutAndEndedProductsAreSettled() throws Exception {
		// SP1 has a stock of 3, which the 2 valid and 1 waiting orders below fill completely.
		addProduct("G1", "SP1", "79", "3");
		addProduct("G1", "SP2", "15", "30");
		// SP3 is added here because the shared setup creates only SP1 and SP2.
		jdbc.update("insert into YX_PRODUCT (ID, PRODUCT_NAME, TYPE_ID, MARKET_PRICE, UPDOWN_FLAG) values ('SP3', 'Case', 'T1', 9, 'U')");
		addProduct("G1", "SP3", "5", "30");
		String soldOut = acProductId("G1", "SP1");
		String endedBelowMinimum = acProductId("G1", "SP2");
		String running = acProductId("G1", "SP3");
		order("1001", "u1", soldOut, 2, "valid", "payed", "2024-05-02 00:00:00");
		order("1002", "u2", soldOut, 1, "waiting", "stagepayed", "2024-05-02 00:00:00");
		order("1003", "u2", endedBelowMinimum, 1, "valid", "payed", "2024-05-02 00:00:00");
		order("1004", "u3", running, 1, "valid", "payed", "2024-05-02 00:00:00");
		// SP2 ended yesterday with 1 order against its lower_limit_num of 2, so it is below its
		// minimum.
		jdbc.update("update YX_AC_PRODUCT set AC_END_TIME = sysdate - 1 where ID = ?", endedBelowMinimum);

		// the scan of ended products below their minimum finds it, and changes nothing
		((ActivityProductEndJob) context.getBean("activityProductEndJob")).updateActiveProductState();
		// The end scan leaves the state as "available".
		assertEquals("available", state(endedBelowMinimum));

		((ActivityProductStateJob) context.getBean("activityProductStateJob")).updateActiveProductState();
		// The state job marks both the sold-out and the ended product "overdue". SP3, not ended
		// and not sold out, stays "available".
		assertEquals("overdue", state(soldOut));
		assertEquals("overdue", state(endedBelowMinimum));
		assertEquals("available", state(running));
	}
}
