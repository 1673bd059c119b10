/*
 * Sends products to a partner web service, uploads their files over FTP, and checks what arrives
 * and which products end up marked synchronized. Setup fills the product, image, brand, type,
 * company and extended-property tables, and writes the image and manual files under the upload
 * path. It then starts the FTP server and the XFire servlet on free ports and points the
 * base.extend settings at them; teardown stops both servers and clears the copy directories.
 * Through sync(), each test marks products synchronized only when the send returns true.
 */
package com.melrolix.marketplat.base.product;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.codehaus.xfire.spring.XFireSpringServlet;
import org.eclipse.jetty.server.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.coopproduct.CoopProductServiceStandIn;
import stubs.ftp.FtpServerStandIn;

import com.melrolix.common.config.GlobalConfig;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.product.intf.ISynProduct;
import com.melrolix.marketplat.base.product.model.facade.SynProductFacade;
import com.melrolix.marketplat.test.ScreenTestBase;

/**
 * The product sync to the partner, with the FTP server and the partner's CoopProductService (stand-ins)
 * on free local ports, where the settings point for the test.
 */
public class SynProductTest extends ScreenTestBase {

	/**
	 * JUnit creates a new instance for each test method, so every test gets its own FTP server
	 * object.
	 */
	private final FtpServerStandIn ftp = new FtpServerStandIn();
	private Server partner;

	@Before
	public void dataSet() throws Exception {
		// Every table the sync reads is emptied, so the three products below are the only ones.
		for (String table : new String[] { "YX_PRODUCT", "YX_PRODUCT_IMG", "YX_PRODUCT_COMPANY", "YX_PRODUCT_TYPE",
				"YX_PRODUCT_BRAND", "YX_EXTPROP_CONFIG", "YX_AC_EXTPROP", "YX_AC_EXTPROP_FILE", "YX_AC_EXTPROP_CLOB" }) {
			jdbc.update("delete from " + table);
		}
		jdbc.update("insert into YX_PRODUCT_COMPANY (ID, COMPANY_NAME, EMAIL) values ('C1', 'Shop 01', 'shop@example.org')");
		jdbc.update("insert into YX_PRODUCT_TYPE (ID, TYPE_NAME, PLEVEL) values ('T1', 'Phones', 1)");
		jdbc.update("insert into YX_PRODUCT_BRAND (ID, BRAND_NAME, BRAND_CODE) values ('B1', 'Acme', 'ACM')");
		String product = "insert into YX_PRODUCT (ID, PRODUCT_NAME, COMPANY_ID, TYPE_ID, BRAND_ID, MALL_PRICE, SYN_STATE)"
				+ " values (?, ?, 'C1', 'T1', 'B1', 9.5, 'notsynchronized')";
		jdbc.update(product, "SP1", "Phone & case");
		jdbc.update(product, "SP2", "Cable");
		// SP3 has no name, and the second test relies on that.
		jdbc.update(product, "SP3", null);
		String img = "insert into YX_PRODUCT_IMG (ID, PRODUCT_ID, IMG_TYPE, FILE_NAME, SAVE_PATH, SORT) values (?, 'SP1', ?, ?, ?, ?)";
		jdbc.update(img, "I1", "1", "front.jpg", "20240101/SP1_front.jpg", 1);
		jdbc.update(img, "I2", "2", "back.jpg", "20240101/SP1_back.jpg", 2);
		// Each config maps a property code to the XML element it is sent as; the sent XML shows
		// that element in upper case, so weight becomes WEIGHT.
		String config = "insert into YX_EXTPROP_CONFIG (ID, PROP_TYPE, AC_TYPE, XML_CODE) values (?, 'product', 'allactive', ?)";
		jdbc.update(config, "weight", "weight");
		jdbc.update(config, "manual", "manual");
		jdbc.update(config, "intro", "intro");
		// SP1's three properties each use one column: weight a plain value, manual a file id, and
		// intro a clob id.
		String prop = "insert into YX_AC_EXTPROP (ID, PROP_TYPE, COND_CODE, DATA_ID, PROP_VALUE, FILE_ID, CLOB_ID) values (?, 'product', ?, 'SP1', ?, ?, ?)";
		jdbc.update(prop, "E1", "weight", "2kg", null, null);
		jdbc.update(prop, "E2", "manual", null, "F1", null);
		jdbc.update(prop, "E3", "intro", null, null, "L1");
		jdbc.update("insert into YX_AC_EXTPROP_FILE (ID, SAVE_PATH) values ('F1', '20240101/SP1_manual.pdf')");
		jdbc.update("insert into YX_AC_EXTPROP_CLOB (ID, CLOB_VALUE) values ('L1', '<p>Big screen</p>')");
		for (String file : new String[] { "SP1_front.jpg", "SP1_back.jpg", "SP1_manual.pdf" }) {
			// The file contents are fixed text, so the copies on the FTP server can be compared
			// byte for byte.
			FileUtils.writeStringToFile(new File(WebPathUtil.getWebUploadPath() + "20240101/" + file), "bytes of " + file, "UTF-8");
		}
		for (String id : new String[] { "SP1", "SP2", "SP3" }) {
			// Copies left in the copy directory by an earlier run are removed.
			FileUtils.deleteQuietly(new File(WebPathUtil.getCopyDir() + id));
		}

		FileUtils.deleteQuietly(new File("target/ftp-test"));
		ftp.setHomeDirectory("target/ftp-test");
		// Port 0 lets the server choose a free port, which getPort reads back for the setting
		// below.
		ftp.setPort(0);
		ftp.start();
		partner = serve("/services/*", new XFireSpringServlet());
		setting("base.extend", "ftpserver.port", "" + ftp.getPort());
		// Only the port of the configured URL changes: the first colon, digits and slash are
		// replaced, so the host and path stay the same.
		setting("base.extend", "webservice.url", GlobalConfig.getProperty("base.extend", "webservice.url").replaceFirst(":[0-9]+/",
				":" + port(partner) + "/"));
	}

	@After
	public void stopServers() throws Exception {
		partner.stop();
		ftp.stop();
		for (String id : new String[] { "SP1", "SP2", "SP3" }) {
			FileUtils.deleteQuietly(new File(WebPathUtil.getCopyDir() + id));
		}
	}

	/**
	 * What YxProductMngAction.synProductupdateProduct does with its ids (that action is not in the build
	 * yet): the products' rows and files through the facade, sent by the ISynProduct bean of the setting,
	 * then marked synchronized; its answer "ok" is true.
	 */
	private boolean sync(String ids) {
		SynProductFacade facade = (SynProductFacade) context.getBean("mySynProductFacade");
		boolean flag = false;
		try {
			// The ids are comma-separated, and each product comes back as a map keyed by column
			// name, which the PRODUCT_ID lookup below relies on.
			List prodList = facade.getProductByIds(ids.split(","));
			List prodDetailList = facade.getProductInfo(prodList);
			String beanId = GlobalConfig.getProperty("base.extend", "synProductBeanId");
			// When no bean has the configured id, nothing is sent and flag is true, so every
			// product is still marked synchronized.
			flag = context.containsBean(beanId) ? ((ISynProduct) context.getBean(beanId)).synProductInfo(prodDetailList, "add") : true;
			// States change only after the whole send returns true, so one refused product leaves
			// the whole batch unsynchronized, as the second test checks for SP2.
			if (flag) {
				for (int i = 0; i < prodList.size(); i++) {
					facade.updateProductSynstate((String) ((Map) prodList.get(i)).get("PRODUCT_ID"), "synchronized");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	private String synState(String id) {
		return jdbc.queryForObject("select SYN_STATE from YX_PRODUCT where ID = ?", String.class, id);
	}

	private CoopProductServiceStandIn partner() {
		return (CoopProductServiceStandIn) context.getBean("coopProductServiceStandIn");
	}

	@Test
	public void productsGoToThePartnerWithTheirFilesOnTheFtpServer() throws Exception {
		assertTrue(sync("SP1,SP2"));

		// Files land under the configured upload path plus the product id, keeping their relative
		// save path.
		File upload = new File(ftp.getHome(), GlobalConfig.getProperty("base.extend", "ftpserver.upload_path") + "SP1");
		for (String file : new String[] { "SP1_front.jpg", "SP1_back.jpg", "SP1_manual.pdf" }) {
			assertArrayEquals(("bytes of " + file).getBytes("UTF-8"), FileUtils.readFileToByteArray(new File(upload, "20240101/" + file)));
		}
		// The clob value is uploaded as a text file named after the product and the property code.
		assertEquals("<p>Big screen</p>", FileUtils.readFileToString(new File(upload, "SP1_intro.txt"), "UTF-8"));
		assertEquals("synchronized", synState("SP1"));
		assertEquals("synchronized", synState("SP2"));
		// SP3 was not in this batch, so it keeps its state.
		assertEquals("notsynchronized", synState("SP3"));

		Map<String, String> sent = partner().getProducts().get("SP1");
		// The partner receives the action passed to synProductInfo.
		assertEquals("add", sent.get("act"));
		assertEquals("Phone & case", sent.get("PRODUCT_NAME"));
		// A company with no description still sends an empty COMPANY_DESC element.
		assertTrue(sent.get("companyinfo"), sent.get("companyinfo").contains("<COMPANY_NAME>Shop 01</COMPANY_NAME><COMPANY_DESC></COMPANY_DESC>"));
		assertTrue(sent.get("producttype"), sent.get("producttype").startsWith("<PRODUCT_TYPE_ID>T1</PRODUCT_TYPE_ID><TYPE_NAME>Phones</TYPE_NAME><PLEVEL>1</PLEVEL>"));
		assertEquals("<PRODUCT_BRAND_ID>B1</PRODUCT_BRAND_ID><BRAND_NAME>Acme</BRAND_NAME><BRAND_CODE>ACM</BRAND_CODE>", sent.get("productbrand"));
		// Image and file paths are sent under /upload/ and the product id, the same layout the FTP
		// upload used.
		assertTrue(sent.get("productimages"), sent.get("productimages").contains("<SAVE_PATH>/upload/SP1/20240101/SP1_back.jpg</SAVE_PATH>"));
		assertTrue(sent.get("productextend"), sent.get("productextend").contains("<WEIGHT>2kg</WEIGHT>"));
		// A file property is sent as the path of its uploaded file rather than as its file id.
		assertTrue(sent.get("productextend"), sent.get("productextend").contains("<MANUAL>/upload/SP1/20240101/SP1_manual.pdf</MANUAL>"));
		assertTrue(sent.get("productextend"), sent.get("productextend").contains("<INTRO>/upload/SP1/SP1_intro.txt</INTRO>"));
		assertEquals("Cable", partner().getProducts().get("SP2").get("PRODUCT_NAME"));
	}

	@Test
	public void aProductThePartnerRefusesStaysUnsynchronized() throws Exception {
		// SP3 has no name, so the partner refuses the batch and sync returns false.
		assertFalse(sync("SP2,SP3"));

		assertEquals("notsynchronized", synState("SP2"));
		assertEquals("notsynchronized", synState("SP3"));
		assertFalse(partner().getProducts().containsKey("SP3"));
		List<String> calls = partner().getCalls();
		// The partner's last logged call must be the createProducts call that refused the second
		// product.
		assertTrue(calls.get(calls.size() - 1), calls.get(calls.size() - 1).endsWith("createProducts -> 1004 product 2 has no PRODUCT_NAME"));
	}
}
