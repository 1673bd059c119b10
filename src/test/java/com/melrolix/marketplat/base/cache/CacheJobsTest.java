/*
 * Exercises the cache refresh three ways: by invoking the job behind the cacheScheduler trigger,
 * by replaying web.xml's context params and later listeners on a mock servlet context, and by
 * calling the refresh service over XFire on an embedded server. dataSet seeds running, ended and
 * off-line activities with their platforms, conditions, users, blacklists and areas. emptyCaches
 * clears the shared CacheFactory keys before and after each test, so a test sees only what its own
 * refresh loaded. Checks compare the sorted key sets of the cached maps.
 */
package com.melrolix.marketplat.base.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.parsers.DocumentBuilderFactory;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.springframework.mock.web.MockServletContext;
import org.springframework.util.MethodInvoker;
import org.springframework.web.context.WebApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import stubs.cacherefresh.CacheRefreshServiceStandIn;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.marketplat.base.base.intf.CacheRefreshService;
import com.melrolix.marketplat.base.dto.BaseAreaDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

/** The scheduled cache refresh, the start-up jobs of web.xml and the remote refresh service (stand-in). */
public class CacheJobsTest extends ScreenTestBase {

	@Before
	public void dataSet() {
		// The tables are listed so that rows which refer to an activity or platform are deleted
		// before the activity, platform and type tables they point to.
		for (String table : new String[] { "YX_AC_PRECONDITION", "YX_AC_CONDITION_GROUP", "YX_PRECONDITION_CONFIG",
				"YX_ACTIVITY_USER_TARGET", "YX_ACTIVITY_USER_BLACKLIST", "YX_ACTIVITY_AREA", "YX_AREA_CODE_WB",
				"YX_AC_PLATFORM", "YX_PLATFORM", "YX_ACTIVITY_APPROVEINFO", "YX_ACTIVITY", "YX_ACTIVITY_TYPE" }) {
			jdbc.update("delete from " + table);
		}
		jdbc.update("insert into YX_ACTIVITY_TYPE (AC_TYPE_CODE, AC_TYPE_NAME) values ('lottery', 'Lottery')");
		// A1, A2 running and on line; ENDED on line but over; DOWN taken off line
		activity("A1", "4", "sysdate - 1", "sysdate + 1");
		activity("A2", "4", "sysdate - 1", "sysdate + 1");
		activity("ENDED", "4", "sysdate - 3", "sysdate - 1");
		activity("DOWN", "5", "sysdate - 1", "sysdate + 1");
		jdbc.update("insert into YX_PLATFORM (ID, CODE, NAME, STATE) values ('P1', 'web', 'Web', '1')");
		jdbc.update("insert into YX_PLATFORM (ID, CODE, NAME, STATE) values ('P2', 'app', 'App', '1')");
		// DOWN is linked to P1 as well, so the results can tell which caches drop off-line
		// activities: YX_AC_PLATFORM keeps P1DOWN, while the platform-activity cache does not.
		String acPlatform = "insert into YX_AC_PLATFORM (ID, AC_ID, PLATFORM_ID) values (?, ?, ?)";
		jdbc.update(acPlatform, "AP1", "A1", "P1");
		jdbc.update(acPlatform, "AP2", "A2", "P2");
		jdbc.update(acPlatform, "AP3", "DOWN", "P1");
		jdbc.update("insert into YX_AC_CONDITION_GROUP (ID, AC_ID, GROUP_LEVEL) values ('G1', 'A1', '0')");
		jdbc.update("insert into YX_AC_CONDITION_GROUP (ID, AC_ID, GROUP_LEVEL) values ('G2', 'A2', '0')");
		// Group G1 holds two conditions (age, city), which is why A1's condition list has two
		// entries.
		String cond = "insert into YX_AC_PRECONDITION (ID, GROUP_ID, COND_CODE, COND_TYPE) values (?, ?, ?, 'condition')";
		jdbc.update(cond, "C1", "G1", "age");
		jdbc.update(cond, "C2", "G1", "city");
		jdbc.update(cond, "C3", "G2", "age");
		jdbc.update("insert into YX_PRECONDITION_CONFIG (ID, COND_CODE, SERIALNUM) values ('R1', 'age', 1)");
		jdbc.update("insert into YX_PRECONDITION_CONFIG (ID, COND_CODE, SERIALNUM) values ('R2', 'city', 2)");
		String target = "insert into YX_ACTIVITY_USER_TARGET (ID, AC_ID, USER_ID) values (?, ?, ?)";
		jdbc.update(target, "T1", "A1", "u1");
		jdbc.update(target, "T2", "A2", "u2");
		jdbc.update(target, "T3", "ENDED", "u3");
		jdbc.update(target, "T4", "DOWN", "u4");
		// BEGIN_TIME is always a day back; only END_TIME varies per row.
		String black = "insert into YX_ACTIVITY_USER_BLACKLIST (ID, AC_ID, USER_ID, IS_IN_COMMON, AC_TYPE, BEGIN_TIME, END_TIME)"
				+ " values (?, ?, ?, ?, ?, sysdate - 1, ?)";
		// B1 and B2 are blacklisted for one activity each; B2's activity is DOWN, which the
		// refresh leaves out.
		jdbc.update(black, "B1", "A1", "b1", "n", null, null);
		jdbc.update(black, "B2", "DOWN", "b2", "n", null, null);
		// B3 is a common blacklist entry for two types, ending a day ahead (86400000 ms). B4 ended
		// an hour ago (3600000 ms). Only B3 reaches the cache, split into one key per type.
		jdbc.update(black, "B3", null, "c1", "y", "lottery,seckill", new java.sql.Timestamp(System.currentTimeMillis() + 86400000L));
		jdbc.update(black, "B4", null, "c2", "y", "lottery", new java.sql.Timestamp(System.currentTimeMillis() - 3600000L));
		// A province-level area (level 0) and a city under it (level 1).
		jdbc.update("insert into YX_AREA_CODE_WB (AREA_CODE, AREA_NAME, AREA_LEVEL) values ('098', 'Province', 0)");
		jdbc.update("insert into YX_AREA_CODE_WB (AREA_CODE, AREA_NAME, AREA_LEVEL) values ('098_050', 'City', 1)");
		String area = "insert into YX_ACTIVITY_AREA (ID, AC_ID, AREA_CODE) values (?, ?, ?)";
		jdbc.update(area, "AA1", "A1", "098");
		jdbc.update(area, "AA2", "A1", "098_050");
		jdbc.update(area, "AA3", "A2", "098");
		jdbc.update(area, "AA4", "DOWN", "098");
	}

	/** The caches of refreshCacheAll are emptied before and after each test (the admission check reads them first). */
	@Before
	@After
	public void emptyCaches() {
		// Every cache key the refresh fills, spelled exactly as the refresh code stores them.
		for (String key : new String[] { "YX_PLATFORM", "YX_AC_PLATFORM", "YX_ACTIVITY", "YX_AC_PRECONDTION", "YX_PRECOND_CONFIG",
				"YX_AC_TARGETUSER", "YX_AC_BACKUSER", "YX_AC_AREA", "YX_AC_COMM_BACKUSER", "YX_AREA_AC_AREA",
				"YX_AREA_CODE_WB", CacheConst.PLAT_AC_KEY }) {
			CacheFactory.getCache().remove(key);
		}
	}

	/**
	 * The begin and end arguments are SQL expressions pasted into the statement, such as "sysdate
	 * - 1" for a day back, not bound values. AC_CODE is the id in lower case, and each activity
	 * also gets an approve-info row.
	 */
	private void activity(String id, String state, String begin, String end) {
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, AC_TYPE, STATE, BEGIN_TIME, END_TIME) values (?, ?, 'lottery', ?, "
				+ begin + ", " + end + ")", id, id.toLowerCase(), state);
		jdbc.update("insert into YX_ACTIVITY_APPROVEINFO (ID, AC_ID) values (?, ?)", "AI" + id, id);
	}

	private static String keys(String cacheKey) {
		// Sorting through a TreeSet makes the result independent of map order. A key that is
		// missing from the cache makes this throw rather than return "[]".
		return new TreeSet<Object>(((Map) CacheFactory.getCache().get(cacheKey)).keySet()).toString();
	}

	/** web.xml's elements of the given name, as DOM elements. */
	private static List<Element> webXml(String name) throws Exception {
		// Read relative to the working directory, so the test must run from the project root.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/webapp/WEB-INF/web.xml"));
		NodeList nodes = doc.getElementsByTagName(name);
		List<Element> list = new ArrayList<Element>();
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add((Element) nodes.item(i));
		}
		return list;
	}

	private static String child(Element e, String name) {
		// Returns the trimmed text of the first descendant with that tag; if there is none,
		// item(0) is null and this throws.
		return e.getElementsByTagName(name).item(0).getTextContent().trim();
	}

	@Test
	public void scheduledRefreshFillsEveryCacheOfTheRunningActivities() throws Exception {
		Scheduler scheduler = (Scheduler) context.getBean("cacheScheduler");
		SimpleTrigger trigger = (SimpleTrigger) scheduler.getTrigger("cacheJobTrigger", Scheduler.DEFAULT_GROUP);
		// The configured interval is compared as a string with the trigger's repeat interval in
		// milliseconds.
		assertEquals(GlobalConfig.getProperty("base.base", "cacheJob.interval"), "" + trigger.getRepeatInterval());
		JobDetail job = scheduler.getJobDetail(trigger.getJobName(), trigger.getJobGroup());
		// what Spring's MethodInvokingJob does when the trigger fires
		((MethodInvoker) job.getJobDataMap().get("methodInvoker")).invoke();

		assertEquals("[P1, P2]", keys("YX_PLATFORM"));
		assertEquals("[P1A1, P1DOWN, P2A2]", keys("YX_AC_PLATFORM"));
		// ENDED (finished yesterday) and DOWN (off line) are filtered out, and so are their
		// targets, blacklist rows and areas below.
		assertEquals("[A1, A2]", keys("YX_ACTIVITY"));
		assertEquals("[A1, A2]", keys("YX_AC_PRECONDTION"));
		assertEquals(2, ((List) ((Map) CacheFactory.getCache().get("YX_AC_PRECONDTION")).get("A1")).size());
		assertEquals("[age, city]", keys("YX_PRECOND_CONFIG"));
		// Target-user keys take the form activity_user_, for example A1_u1_.
		assertEquals("[A1_u1_, A2_u2_]", keys("YX_AC_TARGETUSER"));
		assertEquals("[A1_b1_]", keys("YX_AC_BACKUSER"));
		assertEquals("[A1_098, A1_098_050, A2_098]", keys("YX_AC_AREA"));
		// B3's "lottery,seckill" becomes two keys; B4, already expired, gives none.
		assertEquals("[lottery_c1_, seckill_c1_]", keys("YX_AC_COMM_BACKUSER"));
		assertEquals("[098, 098_050]", keys("YX_AREA_AC_AREA"));
		// YX_AREA_AC_AREA maps each area code to a map of activity-area keys. Under 098 only A1
		// and A2 appear, because DOWN's AA4 is dropped.
		assertEquals("[A1_098, A2_098]", new TreeSet<Object>(((Map) ((Map) CacheFactory.getCache().get("YX_AREA_AC_AREA"))
				.get("098")).keySet()).toString());
		assertEquals("[098, 098_050]", keys("YX_AREA_CODE_WB"));
		// The platform-activity keys use platform_activity and hold only the running pairs, so AP3
		// (P1 with DOWN) is absent.
		assertEquals("[P1_A1, P2_A2]", keys(CacheConst.PLAT_AC_KEY));
	}

	@Test
	public void startUpJobsOfWebXmlPutTheAreaList() throws Exception {
		MockServletContext servletContext = new MockServletContext();
		for (Element param : webXml("context-param")) {
			servletContext.addInitParameter(child(param, "param-name"), child(param, "param-value"));
		}
		// The test's Spring context is registered as the root web context. The listeners after the
		// first then find it, and ContextLoaderListener, checked to be first, is skipped instead
		// of building a second context.
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
		List<Element> listeners = webXml("listener");
		assertEquals("org.springframework.web.context.ContextLoaderListener", child(listeners.get(0), "listener-class"));
		for (Element listener : listeners.subList(1, listeners.size())) {
			((ServletContextListener) Class.forName(child(listener, "listener-class")).newInstance())
					.contextInitialized(new ServletContextEvent(servletContext));
		}

		List<String> areas = new ArrayList<String>();
		for (Object area : (List) servletContext.getAttribute("BASE_AREA_LIST")) {
			areas.add(((BaseAreaDTO) area).getAreaCode() + " " + ((BaseAreaDTO) area).getAreaName());
		}
		// Sorted because the order of the area list is not under test.
		Collections.sort(areas);
		assertEquals("[098 Province, 098_050 City]", areas.toString());
	}

	@Test
	public void remoteRefreshServiceIsCalledOverXFireAsTheActivityScreenCallsIt() throws Exception {
		// A stale target entry for DOWN, used to see which refresh call removes it.
		CacheFactory.getCache().put("YX_AC_TARGETUSER", new java.util.HashMap(Collections.singletonMap("DOWN_u4_", "stale")));
		// The bean keeps its call log across tests, so only calls added after this count are
		// checked.
		int callsBefore = ((CacheRefreshServiceStandIn) context.getBean("cacheRefreshServiceStandIn")).getCalls().size();

		// the stand-in's servlet as web.xml declares and maps it, on a free local port (given as an instance:
		// the servlet-api 2.5 jar that the code compiles against comes first on the test class path)
		String servletClass = null;
		String pattern = null;
		// Keeps the class of the last servlet named standinXFire; the mapping loop below does the
		// same for its URL pattern.
		for (Element s : webXml("servlet")) {
			servletClass = "standinXFire".equals(child(s, "servlet-name")) ? child(s, "servlet-class") : servletClass;
		}
		for (Element m : webXml("servlet-mapping")) {
			pattern = "standinXFire".equals(child(m, "servlet-name")) ? child(m, "url-pattern") : pattern;
		}
		Server server = serve(pattern, Class.forName(servletClass).newInstance());
		try {
			int port = port(server);
			// as YxActivityAction.createPoxy builds it, to the setting's address on this port
			Service model = new ObjectServiceFactory().create(CacheRefreshService.class);
			// The configured address is moved from port 8080 to the port the server actually
			// bound. An address without ":8080/" is left unchanged.
			String ws = GlobalConfig.getProperty("base.base", "cacheWs").replace(":8080/", ":" + port + "/");
			CacheRefreshService service = (CacheRefreshService) new XFireProxyFactory().create(model, ws);

			assertTrue(service.blackAndTargetRefresh("A1"));
			// Refreshing A1 reloads A1's entries but does not touch the stale DOWN entry.
			assertEquals("[A1_u1_, DOWN_u4_]", keys("YX_AC_TARGETUSER"));
			assertEquals("[A1_b1_]", keys("YX_AC_BACKUSER"));
			// an activity taken off line: its entries are dropped, not loaded
			assertTrue(service.blackAndTargetRefresh("DOWN"));
			assertEquals("[A1_u1_]", keys("YX_AC_TARGETUSER"));
			// The full refresh loads the activity cache again with just the two running
			// activities.
			assertTrue(service.cacheRefresh());
			assertEquals("[A1, A2]", keys("YX_ACTIVITY"));
		} finally {
			// Stopped in finally so the port is released even when a check fails.
			server.stop();
		}
		List<String> calls = ((CacheRefreshServiceStandIn) context.getBean("cacheRefreshServiceStandIn")).getCalls();
		// Three calls were logged. The second, at index callsBefore + 1, is the DOWN refresh, and
		// it is used as the assertion message so a mismatch shows the actual entry.
		assertEquals(callsBefore + 3, calls.size());
		assertTrue(calls.get(callsBefore + 1), calls.get(callsBefore + 1).endsWith("blackAndTargetRefresh(DOWN) -> done"));
	}
}
