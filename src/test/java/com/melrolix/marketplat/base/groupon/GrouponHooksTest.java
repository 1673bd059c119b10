/*
 * Runs a group-buy activity through its screen hooks, from save to approval, going online and
 * going offline, and checks the database, the JSON or text answers, and what the CMS and partner
 * beans received. Before each test a Jetty server serves the partner's web services and the CMS
 * servlet on a free port, and settings point both integrations at it. The server is stopped after
 * each test. The second test shows that an activity stays in state "3" when the CMS rejects one of
 * its products.
 */
package com.melrolix.marketplat.base.groupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.xfire.spring.XFireSpringServlet;
import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.cms.CmsStandIn;
import stubs.cms.CmsStandInServlet;
import stubs.coopproduct.CoopProductServiceStandIn;

/**
 * Job 7: the hooks of a group-buy activity, reached from the activity screens: save, approval (stock
 * transfer), going online (CMS, then the products and the activity to the partner) and offline (the
 * partner told). The CMS and the partner (stand-ins) are served on a free local port, where the settings
 * point for the test.
 */
public class GrouponHooksTest extends GrouponTestBase {

	/**
	 * Started in standIns and stopped in stopStandIns, once per test.
	 */
	private Server server;

	@Before
	public void standIns() throws Exception {
		// Emptying the sync records lets the later single-row lookup of SYN_RET_RESULT see only
		// this test's record.
		jdbc.update("delete from YX_SYNCHR_RECORD");
		jdbc.update("delete from YX_AC_EXTPROP_AREA");
		// One server hosts both endpoints. The port is known only once it is running, so the
		// settings are written afterwards.
		server = serve("/services/*", new XFireSpringServlet(), "/standin/cms", new CmsStandInServlet());
		String port = "" + port(server);
		setting("groupon.groupextend", "http.cms.port", port);
		// The partner URL is built from the same port and the test context path.
		setting("base.extend", "webservice.url", "http://127.0.0.1:" + port + CONTEXT + "/services/CoopProductService");
	}

	@After
	public void stopStandIns() throws Exception {
		// Stopping the server releases the port before the next test starts another.
		server.stop();
	}

	private String state(String acId) {
		return value("select STATE from YX_ACTIVITY where ID = ?", acId);
	}

	/** The CMS documents accepted since from, as "optype column outsideid title". */
	private List<String> cmsSince(int from) {
		List<String> docs = new ArrayList<String>();
		List<Map<String, String>> received = ((CmsStandIn) context.getBean("cmsStandIn")).getReceived();
		for (Map<String, String> d : received.subList(from, received.size())) {
			docs.add(d.get("optype") + " " + d.get("columid") + " " + d.get("outsideid") + " " + d.get("title"));
		}
		return docs;
	}

	@Test
	public void aGroupBuyIsSavedApprovedPutOnlineAndTakenDown() throws Exception {
		// saving a group-buy activity gives it its group-buy row
		assertEquals("/WEB-INF/jsp/yxactivity/add.jsp", postFile("/yxactivitymp/addYxActivity.do", "file", "", new byte[0], "acCode", "G2", "acName",
				"Summer group buy", "acType", "groupon", "platformId", "P1", "cityCode", "098", "beginTime_date",
				"2024-01-01 00:00:00", "endTime_date", "2099-12-31 23:59:59", "extendPropLength", "0", "mappingtype", "save"));
		assertEquals("ok", attr("saveSuccess"));
		String g2 = value("select ID from YX_ACTIVITY where AC_CODE = 'G2'");
		// Saving an activity of type groupon also creates its YX_ACTIVITY_GROUPON row.
		assertEquals(1, count("select count(*) from YX_ACTIVITY_GROUPON where ID = ?", g2));
		// Both products need a stock transfer and have none yet, which is what the approval below
		// acts on.
		addProduct(g2, "SP1", "79", "20", "need_remit", "y", "remit_state", "notremited");
		addProduct(g2, "SP2", "15", "30", "need_remit", "y", "remit_state", "notremited");
		// an activity property that the CMS takes as text
		jdbc.update("insert into YX_AC_EXTPROP_AREA (ID, AREA_CODE, AREA_NAME, SERIALNUM) values ('EA1', 'main', 'Main', 1)");
		// A text-type activity property whose XML_CODE is "slogan"; its value later appears under
		// the "slogan" key of the activity's CMS document.
		jdbc.update("insert into YX_EXTPROP_CONFIG (ID, PROP_TYPE, AREA_ID, AC_TYPE, COND_TYPE, XML_CODE, SERIALNUM)"
				+ " values ('slogan', 'activity', 'EA1', 'groupon', 'text', 'slogan', 1)");
		jdbc.update("insert into YX_AC_EXTPROP (ID, PROP_TYPE, COND_CODE, DATA_ID, PROP_VALUE) values ('X1', 'activity', 'slogan', ?, 'Buy together')", g2);

		// approval transfers the stock to the shop; the shop takes at most 25 of a product
		jdbc.update("update YX_ACTIVITY set STATE = '1' where ID = ?", g2);
		setting("groupon.groupextend", "stock.transfer", "y");
		// SP2 asks for a stock of 30, above the shop's limit of 25. The answer is remitfailed, the
		// activity goes to state "2", and the states, ordered by PRODUCT_ID, read SP1 success and
		// SP2 failed.
		post("/yxactivity/verifyActivity.do", "acId", g2, "isPassed", "y", "verifyContent", "fine", "approveType", "up");
		assertEquals("{\"msg\":\"remitfailed\"}", response.getContentAsString());
		assertEquals("2", state(g2));
		assertEquals("success,failed", value("select listagg(p.REMIT_STATE, ',') within group (order by p.PRODUCT_ID)"
				+ " from YX_AC_PRODUCT p, YX_GO_ACTIVITY_PRODUCT g where g.ID = p.ID and g.AC_ID = ?", g2));
		// With SP2 lowered to 25 and the state reset to "1", a second approval answers ok and
		// moves the activity to state "3".
		jdbc.update("update YX_AC_PRODUCT set PRODUCT_NUM = 25 where ID = ?", acProductId(g2, "SP2"));
		jdbc.update("update YX_ACTIVITY set STATE = '1' where ID = ?", g2);
		post("/yxactivity/verifyActivity.do", "acId", g2, "isPassed", "y", "verifyContent", "fine", "approveType", "up");
		assertEquals("{\"msg\":\"ok\"}", response.getContentAsString());
		assertEquals("3", state(g2));

		// going online: the CMS takes the activity's data, the partner its products and the activity
		int cms = ((CmsStandIn) context.getBean("cmsStandIn")).getReceived().size();
		post("/yxactivity/upActivity.do", "acId", g2, "upOrdown", "4");
		assertEquals("ok", response.getContentAsString());
		assertEquals("4", state(g2));
		List<String> docs = cmsSince(cms);
		// The first document deletes the activity from all five columns. The last adds it to
		// column 1010 under its name.
		assertEquals(docs.toString(), "del 1010,1011,1012,1013,1014 " + g2 + " ", docs.get(0));
		assertEquals(docs.toString(), "add_huodong 1010 " + g2 + " Summer group buy", docs.get(docs.size() - 1));
		// Splitting the joined list on a prefix and subtracting one counts how often it occurs:
		// columns 1011 and 1014 each receive two add documents.
		assertEquals(docs.toString(), 2, docs.toString().split("add_huodong 1011 ").length - 1);
		assertEquals(docs.toString(), 2, docs.toString().split("add_huodong 1014 ").length - 1);
		// The index cms + docs.size() - 1 is the last document received, the activity's own
		// document.
		Map<String, String> activityDoc = ((CmsStandIn) context.getBean("cmsStandIn")).getReceived().get(cms + docs.size() - 1);
		assertEquals(activityDoc.toString(), "Buy together", activityDoc.get("slogan"));
		assertEquals("成功", value("select SYN_RET_RESULT from YX_SYNCHR_RECORD"));
		CoopProductServiceStandIn partner = (CoopProductServiceStandIn) context.getBean("coopProductServiceStandIn");
		assertEquals("Phone", partner.getProducts().get("SP1").get("PRODUCT_NAME"));
		assertEquals("Cable", partner.getProducts().get("SP2").get("PRODUCT_NAME"));
		String sent = partner.getActivities().get(g2);
		assertTrue(sent, sent.startsWith("add <ACID>" + g2 + "</ACID>") && sent.contains("<AC_NAME>Summer group buy</AC_NAME>"));
		assertTrue(sent, sent.contains("<PRODUCT_ID>SP1</PRODUCT_ID>") && sent.contains("<PRODUCT_ID>SP2</PRODUCT_ID>"));

		// going offline: the partner is told, with the activity's products
		post("/yxactivity/upActivity.do", "acId", g2, "upOrdown", "7");
		assertEquals("ok", response.getContentAsString());
		// A TreeSet sorts the product ids the partner was told, so the check does not depend on
		// their order.
		assertEquals("[SP1, SP2]", new java.util.TreeSet<String>(partner.getDownActivities().get(g2)).toString());
	}

	@Test
	public void anActivityTheCmsRefusesStaysOffline() throws Exception {
		// G1 starts in state "3", the state that the approved activity above reached before going
		// online.
		jdbc.update("insert into YX_ACTIVITY_GROUPON (ID) values ('G1')");
		jdbc.update("update YX_ACTIVITY set STATE = '3' where ID = 'G1'");
		// SP3 is inserted without a PRODUCT_NAME, so its CMS document has an empty title.
		jdbc.update("insert into YX_PRODUCT (ID, TYPE_ID, MARKET_PRICE, UPDOWN_FLAG) values ('SP3', 'T1', 9, 'U')");
		addProduct("G1", "SP1", "79", "20");
		addProduct("G1", "SP3", "5", "20");
		post("/yxactivity/upActivity.do", "acId", "G1", "upOrdown", "4");
		// Because the CMS rejected a document, the activity stays in state "3" instead of moving
		// to "4".
		assertEquals("3", state("G1"));
		List<String> calls = ((CmsStandIn) context.getBean("cmsStandIn")).getCalls();
		// The CMS bean logs each call with its reply, and the rejection of the empty title is
		// among them.
		assertTrue(calls.toString(), calls.toString().contains("add_huodong -> 4 title is empty"));
	}
}
