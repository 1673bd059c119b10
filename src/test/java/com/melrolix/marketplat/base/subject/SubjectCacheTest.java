/*
 * Checks the cache of products of running subject activities, first filled when the web.xml
 * start-up jobs run and then refreshed by the scheduled job. startUpJobs() copies web.xml's
 * context parameters into a mock servlet context, places the test's Spring context where the
 * listener looks for it, and runs AppInitListener. cached() reads an entry under the key prefix
 * plus the activity product id and area "098". The test seeds running activity A1 with an area, a
 * platform, three products, price rules and orders, then checks the cached values and the buyer
 * counts written back.
 */
package com.melrolix.marketplat.base.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import javax.servlet.ServletContextEvent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.springframework.mock.web.MockServletContext;
import org.springframework.util.MethodInvoker;
import org.springframework.web.context.WebApplicationContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.melrolix.common.web.init.AppInitListener;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.dto.ActivityProductVO;

/** The cache of the products of the running subject activities: at start (web.xml) and on a schedule. */
public class SubjectCacheTest extends SubjectTestBase {

	/**
	 * Built from platform P1 and activity A1. With product ON and area 098, cached() reads
	 * "CAN_USE_PRO_SB__P1_A1_ON_098".
	 */
	private static final String KEY = "CAN_USE_PRO_SB__P1_A1_";

	/** The start-up jobs of web.xml's context-param appInitJobs, as its AppInitListener runs them. */
	private void startUpJobs() throws Exception {
		MockServletContext servletContext = new MockServletContext();
		// The application's own web.xml is parsed, so the job list run here is the one it
		// declares. From each context-param, the first name and value are taken, trimmed.
		NodeList params = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/webapp/WEB-INF/web.xml")).getElementsByTagName("context-param");
		for (int i = 0; i < params.getLength(); i++) {
			Element p = (Element) params.item(i);
			servletContext.addInitParameter(p.getElementsByTagName("param-name").item(0).getTextContent().trim(),
					p.getElementsByTagName("param-value").item(0).getTextContent().trim());
		}
		// The listener finds Spring through this attribute, so it uses the test's context and
		// beans.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
		new AppInitListener().contextInitialized(new ServletContextEvent(servletContext));
	}

	private ActivityProductVO cached(String acpId) {
		return (ActivityProductVO) CacheFactory.getCache().get(KEY + acpId + "_098");
	}

	@Test
	public void runningProductsAreCachedWithTheirRulesAndBuyerCounts() throws Exception {
		// A1 is in state 4, began two days ago and ends in two days, so it counts as running.
		subject("A1", "4", "sysdate - 2", "sysdate + 2");
		jdbc.update("insert into YX_ACTIVITY_AREA (ID, AC_ID, AREA_CODE) values ('AR1', 'A1', '098')");
		jdbc.update("insert into YX_AC_PLATFORM (ID, AC_ID, PLATFORM_ID) values ('AP1', 'A1', 'P1')");
		product("ON", "A1", "available", 10, "sysdate + 1");
		product("TWO", "A1", "available", 5, "sysdate + 1");
		product("DONE", "A1", "overdue", 10, "sysdate + 1");
		// ON carries one price rule ("2 for 90%") and one give-away part (PCASE), which the cached
		// entry must list.
		jdbc.update("insert into YX_SE_PREFERENTIAL_PRICE (ID, AC_SE_PRODUCT_ID, BUYNUMBER, BUYDISCOUNT, BUYDESC) values ('PP1', 'ON', 2, 9, '2 for 90%')");
		jdbc.update("insert into YX_SE_GIVE_PARTS (ID, AC_SE_PRODUCT_ID, BUYNUMBER, PRODUCTID, PARTSNUMBER) values ('GP1', 'ON', 3, 'PCASE', 1)");
		// u1 has two orders on ON, u2 a waiting one and u3 a "notvalid" one. The count written is
		// 2, so u1 counts once and u3 not at all.
		order("O1", "ON", "u1", "valid", "payed", 1);
		order("O2", "ON", "u1", "waiting", null, 2);
		order("O3", "ON", "u2", "waiting", null, 1);
		order("O4", "ON", "u3", "notvalid", null, 1);
		// DONE is overdue. This stale entry is gone after start-up, so start-up does more than add
		// to what is cached.
		CacheFactory.getCache().put(KEY + "DONE_098", "stale");

		startUpJobs();
		ActivityProductVO on = cached("ON");
		assertEquals("Product ON", on.getProductName());
		assertEquals(Long.valueOf(10), on.getProductNum());
		assertEquals(Double.valueOf(9.5), on.getAcPrize());
		assertEquals("2 for 90%", on.getPolicyList().get(0).getBuyDesc());
		assertEquals("PCASE", on.getGivePartsList().get(0).getProductId());
		assertEquals(Long.valueOf(5), cached("TWO").getProductNum());
		assertNull(cached("DONE"));
		assertEquals("2", value("select USER_COUNT from YX_AC_PRODUCT where ID = 'ON'"));
		assertEquals("0", value("select USER_COUNT from YX_AC_PRODUCT where ID = 'TWO'"));

		// the scheduled refresh: a product taken off sale leaves the cache
		jdbc.update("update YX_AC_PRODUCT set STATE = 'overdue' where ID = 'TWO'");
		// The job's MethodInvoker is called directly, as the trigger would, so no waiting for the
		// schedule is needed.
		Scheduler scheduler = (Scheduler) context.getBean("subjectScheduler");
		JobDetail job = scheduler.getJobDetail("subjectBuyingJobDetail", Scheduler.DEFAULT_GROUP);
		((MethodInvoker) job.getJobDataMap().get("methodInvoker")).invoke();
		// TWO was set overdue before the refresh and has left the cache, while ON is still there.
		assertNull(cached("TWO"));
		assertEquals("Product ON", cached("ON").getProductName());
	}
}
