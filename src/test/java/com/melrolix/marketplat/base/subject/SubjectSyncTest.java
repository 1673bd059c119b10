/*
 * Checks the sync facade and the take-down client against a local FTP server and a Jetty server
 * that runs the XFire servlet for the partner's product service. servers() clears the product
 * tables, starts both servers, and points ftpserver.port and webservice.url at their ports.
 * stopServers() stops both and deletes the files the tests leave behind. The first test syncs a
 * group-buy activity and its products, then checks the image bytes on the FTP server and the data
 * the partner bean received. The other tests cover filtered, paged selection lists, an activity's
 * product list, and the take-down notice with its refusal.
 */
package com.melrolix.marketplat.base.subject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.codehaus.xfire.spring.XFireSpringServlet;
import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.coopproduct.CoopProductServiceStandIn;
import stubs.ftp.FtpServerStandIn;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.dto.BaseProductDTO;
import com.melrolix.marketplat.base.dto.CompanyDTO;
import com.melrolix.marketplat.subject.intfself.IActivityDownClient;
import com.melrolix.marketplat.subject.intfself.imp.model.facade.SynAcAndProFacade;

/**
 * The activity and product sync to the partner (FTP server and the partner's CoopProductService, stand-ins
 * on free local ports where the settings point for the test), the back-office selection lists and the
 * XFire take-down client, as beans.
 */
public class SubjectSyncTest extends SubjectTestBase {

	/**
	 * Both servers are fresh per test instance, started in servers() and stopped in stopServers().
	 */
	private final FtpServerStandIn ftp = new FtpServerStandIn();
	private Server partner;

	@Before
	public void servers() throws Exception {
		for (String table : new String[] { "YX_PRODUCT_TYPE", "YX_PRODUCT_BRAND", "YX_PRODUCT_COMPANY", "YX_PRODUCT_IMG" }) {
			jdbc.update("delete from " + table);
		}
		// The FTP home is wiped first, so files from an earlier run cannot satisfy the upload
		// check.
		FileUtils.deleteQuietly(new File("target/ftp-subject"));
		ftp.setHomeDirectory("target/ftp-subject");
		ftp.setPort(0);
		ftp.start();
		// The partner's web services are served under /services/ on a port Jetty picks;
		// port(partner) reads it back.
		partner = serve("/services/*", new XFireSpringServlet());
		setting("base.extend", "ftpserver.port", "" + ftp.getPort());
		setting("base.extend", "webservice.url", GlobalConfig.getProperty("base.extend", "webservice.url").replaceFirst(":[0-9]+/",
				":" + port(partner) + "/"));
	}

	@After
	public void stopServers() throws Exception {
		partner.stop();
		ftp.stop();
		// Folders under the copy directory named by the activity and product ids used here are
		// removed, as is the image file the sync test writes.
		for (String dir : new String[] { "G1", "PG1A", "PG1B" }) {
			FileUtils.deleteQuietly(new File(WebPathUtil.getCopyDir() + dir));
		}
		FileUtils.deleteQuietly(new File(WebPathUtil.getWebUploadPath() + "20240101/G1A.jpg"));
	}

	private SynAcAndProFacade facade() {
		return (SynAcAndProFacade) context.getBean("mySubjectSynAcAndProFacade");
	}

	private CoopProductServiceStandIn partner() {
		return (CoopProductServiceStandIn) context.getBean("coopProductServiceStandIn");
	}

	/** The activity sync and the product sync read the group-buy activity tables (of the group-buying part). */
	@Test
	public void groupBuyActivityAndItsProductsGoToThePartner() throws Exception {
		jdbc.update("delete from YX_GO_ACTIVITY_PRODUCT");
		jdbc.update("delete from YX_ACTIVITY_GROUPON");
		// G1 is a group-buy activity in state 4 with its groupon row. Each of G1A and G1B links
		// activity G1 to product PG1A or PG1B.
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, AC_NAME, AC_TYPE, STATE) values ('G1', 'g1', 'Group buy', 'groupon', '4')");
		jdbc.update("insert into YX_ACTIVITY_GROUPON (ID) values ('G1')");
		for (String id : new String[] { "G1A", "G1B" }) {
			jdbc.update("insert into YX_AC_PRODUCT (ID, PRODUCT_ID, STATE, PRODUCT_NUM) values (?, ?, 'available', 5)", id, "P" + id);
			jdbc.update("insert into YX_GO_ACTIVITY_PRODUCT (ID, AC_ID) values (?, 'G1')", id);
			jdbc.update("insert into YX_PRODUCT (ID, PRODUCT_NAME, TYPE_ID) values (?, ?, 'T1')", "P" + id, "Product " + id);
		}
		jdbc.update("insert into YX_PRODUCT_TYPE (ID, TYPE_NAME) values ('T1', 'Phones')");
		// Only PG1A has an image. Its file is written under the web upload path at the same
		// relative path the row stores.
		jdbc.update("insert into YX_PRODUCT_IMG (ID, PRODUCT_ID, SAVE_PATH) values ('I1', 'PG1A', '20240101/G1A.jpg')");
		FileUtils.writeStringToFile(new File(WebPathUtil.getWebUploadPath() + "20240101/G1A.jpg"), "image", "UTF-8");

		assertTrue(facade().synActivityInfo("G1", "add"));
		// G9 has no activity row, so its sync reports false.
		assertFalse(facade().synActivityInfo("G9", "add"));
		assertTrue(facade().synProductInfo("G1", "add"));
		String upload = GlobalConfig.getProperty("base.extend", "ftpserver.upload_path");
		// On the FTP server the image sits under the configured upload path, then the product id,
		// then the stored relative path.
		assertArrayEquals("image".getBytes("UTF-8"), FileUtils.readFileToByteArray(new File(ftp.getHome(), upload
				+ "PG1A/20240101/G1A.jpg")));
		assertEquals("Product G1B", partner().getProducts().get("PG1B").get("PRODUCT_NAME"));
		// The partner receives the image path rewritten to /upload/ plus the product id and the
		// stored path.
		assertTrue(partner().getProducts().get("PG1A").get("productimages").contains("<SAVE_PATH>/upload/PG1A/20240101/G1A.jpg"));
	}

	@Test
	public void selectionListsFilterAndPage() throws Exception {
		String product = "insert into YX_PRODUCT (ID, PRODUCT_NAME, TYPE_ID, MARKET_PRICE, UPDOWN_FLAG, LAST_EDIT_TIME, AREA_CODE)"
				+ " values (?, ?, 'T1', 10, ?, sysdate - cast(? as int), ?)";
		// B1 and B3 lie in different areas, B2 and B4 have area code "1", and B4 is the only one
		// flagged "D".
		jdbc.update(product, "B1", "Phone red", "U", 3, "098_050");
		jdbc.update(product, "B2", "Phone blue", "U", 2, "1");
		jdbc.update(product, "B3", "Phone green", "U", 1, "098_060");
		jdbc.update(product, "B4", "Phone old", "D", 1, "1");
		jdbc.update("insert into YX_PRODUCT_TYPE (ID, TYPE_NAME) values ('T1', 'Phones')");
		String company = "insert into YX_PRODUCT_COMPANY (ID, COMPANY_NAME, PRINCIPAL, AREA_ID) values (?, ?, ?, ?)";
		jdbc.update(company, "C1", "Shop north", "Ann", "098_050");
		jdbc.update(company, "C2", "Shop north 2", "Bob", "098_050");
		jdbc.update(company, "C3", "Shop south", "Ann", "098_060");

		LimitInfo limit = new LimitInfo();
		// One row per page, so only the first match comes back while the total still counts every
		// match.
		limit.setRowDisplayed(1);
		HashMap<String, String> search = new HashMap<String, String>();
		search.put("optType", "select");
		search.put("areaCode", "098_050");
		search.put("timeType", "last_edit_time");
		search.put("orderType", "desc");
		BaseProductDTO phone = new BaseProductDTO();
		phone.setProductName("Phone");
		List<?> products = facade().listBaseProduct(limit, phone, search);
		// B1 and B2 match, B3 lies in another area and B4 is flagged "D". Ordered by edit time
		// descending, B2 (2 days old) comes before B1 (3 days old).
		assertEquals("B2", ((BaseProductDTO) products.get(0)).getId());
		assertEquals(2, limit.getTotalNum());

		CompanyDTO north = new CompanyDTO();
		north.setAreaCode("098_050");
		List<String> names = new ArrayList<String>();
		limit = new LimitInfo();
		limit.setRowDisplayed(5);
		for (Object c : facade().listCompany(limit, north)) {
			// Each entry joins the company name and the area name the listing resolves for it.
			names.add(((CompanyDTO) c).getComName() + " " + ((CompanyDTO) c).getAreaName());
		}
		// Of the three companies, C1 and C2 lie in area 098_050, and both are listed on one page
		// of five.
		assertEquals(2, names.size());
		assertTrue(names.toString(), names.contains("Shop north 2 North"));
	}

	@Test
	public void theProductsOfAnActivityAreListedWithTheirTotal() throws Exception {
		jdbc.update("delete from YX_GO_ACTIVITY_PRODUCT");
		jdbc.update("delete from YX_AC_PRODUCT_PRIZE");
		jdbc.update("insert into YX_PRODUCT_TYPE (ID, TYPE_NAME, IS_DELETE, IS_OPEN) values ('T1', 'Phones', 'n', 'y')");
		for (String id : new String[] { "G1A", "G1B" }) {
			// Each group-buy product of G1 gets a prize row of 9. The listing returns both
			// products and sets the total on the LimitInfo.
			jdbc.update("insert into YX_AC_PRODUCT (ID, PRODUCT_ID, PRODUCT_NUM, SERIALNUM) values (?, ?, 5, 1)", id, "P" + id);
			jdbc.update("insert into YX_GO_ACTIVITY_PRODUCT (ID, AC_ID) values (?, 'G1')", id);
			jdbc.update("insert into YX_PRODUCT (ID, PRODUCT_NAME, TYPE_ID, UPDOWN_FLAG) values (?, ?, 'T1', 'U')", "P" + id, "Product " + id);
			jdbc.update("insert into YX_AC_PRODUCT_PRIZE (ID, GROUPON_PRODUCT_ID, PRIZE) values (?, ?, 9)", "R" + id, id);
		}

		LimitInfo limit = new LimitInfo();
		limit.setRowDisplayed(5);
		assertEquals(2, facade().listAcProduct(limit, "G1").size());
		assertEquals(2, limit.getTotalNum());
	}

	@Test
	public void takeDownIsSentToThePartner() throws Exception {
		IActivityDownClient client = (IActivityDownClient) context.getBean("mySubjectActivityDownClient");
		// Each product map carries PRODUCT_ID and PRODUCTNUM; the partner records the ids under
		// the activity sent.
		List<HashMap> products = new ArrayList<HashMap>();
		for (String id : new String[] { "P1", "P2" }) {
			HashMap<String, String> p = new HashMap<String, String>();
			p.put("PRODUCT_ID", id);
			p.put("PRODUCTNUM", "N" + id);
			products.add(p);
		}
		assertTrue(client.setYXActivityDownState("S1", products));
		assertEquals("[P1, P2]", partner().getDownActivities().get("S1").toString());

		// a product without its id: the partner refuses the notice
		products.get(1).put("PRODUCT_ID", "");
		assertFalse(client.setYXActivityDownState("S2", products));
		assertFalse(partner().getDownActivities().containsKey("S2"));
	}
}
