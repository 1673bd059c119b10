/*
 * Drives the template screen's actions through the ScreenTestBase post helpers and checks their
 * effects in the database, the deploy web root and request attributes. zip builds template
 * archives in memory for the upload action, and productRow with join builds the flat name/value
 * arrays that postFile sends, where names made by file(...) become file parts. Each test inserts
 * its own activities and rows through the DeployTestBase helpers, whose @Before empties the
 * tables, so no test relies on another's data. The embedded server is not started here: for
 * deployTemplate only the redirect URL is checked.
 */
package com.melrolix.marketplat.base.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.TYxAcProductDTO;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcCustomClobDTO;

/** Job 4: page templates deployed per platform and activity; the product rows and custom blocks of a product-list page. */
public class YxAcTemplateScreenTest extends DeployTestBase {

	/**
	 * Folder prefix that the view-returning actions are compared against, e.g. JSP + "list.jsp".
	 */
	private static final String JSP = "/WEB-INF/jsp/yxactemplate/";

	/** A template zip with the given folders (each with one file) and an index page. */
	private static byte[] zip(String... folders) throws Exception {
		// toByteArray is read only after close, because ZipOutputStream writes the archive's
		// central directory on close.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		for (String folder : folders) {
			// Each folder gets a directory entry and then one file, so zip("images", "js") yields
			// images/, images/a.txt, js/, js/a.txt and index.html.
			zip.putNextEntry(new ZipEntry(folder + "/"));
			zip.putNextEntry(new ZipEntry(folder + "/a.txt"));
			zip.write("a".getBytes());
		}
		// The top-level index.html is the page that deployTemplate later names as tempPageName
		// "index".
		zip.putNextEntry(new ZipEntry("index.html"));
		zip.write("<html><body>deployed</body></html>".getBytes());
		zip.close();
		return bytes.toByteArray();
	}

	@Test
	public void deployZipTemplates() throws Exception {
		// The upload name P1_sale_<acId>.zip and the folder deploy/P1/sale/A2 checked below share
		// the platform, the type sale and the activity id.
		activity("A1", "3", null, null);
		activity("A2", "3", null, null);
		for (String acId : new String[] { "A1", "A2" }) {
			assertEquals(COMMON, postFile("/yxactemplate/uploadResource.do", "file", "P1_sale_" + acId + ".zip",
					zip("images", "js", "style"), "submit", "Upload"));
			assertEquals("保存成功", ((CommonMapping) attr("mping")).getMessage());
		}
		assertTrue(new File(WEB + "deploy/P1/sale/A2/style/a.txt").isFile());
		// a folder other than images, js and style is refused
		activity("A3", "3", null, null);
		// docs is outside images, js and style, so this upload is expected to fail with the
		// directory-structure message.
		postFile("/yxactemplate/uploadResource.do", "file", "P1_sale_A3.zip", zip("images", "docs"));
		assertEquals("zip包中目录结构不正确", ((CommonMapping) attr("mping")).getMessage());

		// Two templates for P1, because the refused A3 upload added none.
		assertEquals(JSP + "list.jsp", post("/yxactemplate/listTemplates.do", "platId", "P1"));
		List<Map<String, Object>> list = (List<Map<String, Object>>) attr("list");
		assertEquals(2, list.size());
		// A full Windows-style path is posted; true is expected because P1_sale_A2.zip was
		// uploaded above.
		post("/yxactemplate/isExistTemplate.do", "oriFilename", "C:\\zips\\P1_sale_A2.zip");
		assertEquals("true", response.getContentAsString());

		String tempId = (String) list.get(0).get("TEMPID");
		// Seven values for the seven types in methodParaType; the two empty fields keep their
		// places so the values still line up.
		post("/yxactemplate/deployTemplate.do", "tempId", tempId, "tempPageName", "index", "serviceObjectName", "myYxAcProductLineStyleBPO",
				"callMethod", "getActivityList", "methodParaType", "String,String,String,String,int,int,int", "methodParaValue", "all,1,,,1,1,0");
		String acId = (String) list.get(0).get("ACID");
		// Only the prefix is checked: the deploy URL sits under the activity's own folder and
		// names its index page.
		assertTrue(response.getRedirectedUrl(), response.getRedirectedUrl().startsWith(CONTEXT + "/deploy/P1/sale/" + acId
				+ "/ds.deploy?page=/deploy/P1/sale/" + acId + "/index&service=page&serviceObjectName=myYxAcProductLineStyleBPO"));

		// both at once
		post("/yxactemplate/deleteTemplates.do", "ids", list.get(0).get("TEMPID") + "," + list.get(1).get("TEMPID"));
		assertEquals("删除成功", ((CommonMapping) attr("mping")).getMessage());
		// Deleting both ids empties YX_AC_TEMPLATE.
		assertEquals(0, jdbc.queryForInt("select count(*) from YX_AC_TEMPLATE"));
	}

	/**
	 * Each product string is name:price:serialNum:quantity, e.g. "Kettle:30:2:5" gives
	 * acProductName Kettle, productId PRKettle, acPrize 30, serialNum 2 and product_num 5; an
	 * empty lineStyleId is posted for a new row, the row's id for an edit.
	 */
	private String[] productRow(String lineStyleId, String... products) {
		String[] row = { "acId", "A1", "lineStyleId", lineStyleId, "choseColumns", "2", "choseLineTemplate", "S_LINE",
				"oldlineTitlePic", "", "lineTitlePicWidth", "" };
		for (String p : products) {
			String[] v = p.split(":");
			// yhzc carries the discount the test later finds as BUYDISCOUNT 90, once per product;
			// the values after the file(...) names are sent as the contents of those file parts.
			String[] fields = { "productId", "PR" + v[0], "acProductName", v[0], "acProductName_s_color", "#009900", "acBeginTime",
					"2024-05-01 00:00:00", "acEndTime", "2024-05-31 00:00:00", "acProductDesc", v[0] + " desc", "originalPrize", "100",
					"acPrize", v[1], "acProductLink", "http://shop/" + v[0], "serialNum", v[2], "productStyle", "", "isShowSales", "y",
					"giving", "", "product_num", v[3], "yhzc", "2^,90^,two for 90@,", "pjzs", "", "oldAcProductImg", "old.png",
					"oldSuperTitle", "", file("acProductImg", v[0] + ".png"), "png", file("superTitle", ""), "" };
			// Appending per product repeats names such as acProductName once per product, in the
			// order given.
			row = join(row, fields);
		}
		return row;
	}

	@Test
	public void productRows() throws Exception {
		activity("A1", "4", "C2", "a1");
		// After the first save the test expects two activity products, two preferential prices and
		// a stock of 7, taken from Toaster's fourth field.
		assertEquals(COMMON, postFile("/yxactemplate/saveAcProduct.do", "lineTitlePic", "", new byte[0],
				productRow("", "Kettle:30:2:5", "Toaster:45:1:7")));
		String line = jdbc.queryForObject("select ID from YX_AC_PRODUCT_LINE_STYLE", String.class);
		assertEquals(2, jdbc.queryForInt("select count(*) from YX_SE_ACTIVITY_PRODUCT where AC_ID = 'A1'"));
		assertEquals(2, jdbc.queryForInt("select count(*) from YX_SE_PREFERENTIAL_PRICE where BUYDISCOUNT = 90"));
		assertEquals(7, jdbc.queryForInt("select STOCK from YX_AC_PRODUCT_STOCK s, YX_AC_PRODUCT p where s.PRODUCT_ID = p.ID and p.AC_PRODUCT_NAME = 'Toaster'"));

		assertEquals(JSP + "editProductForm.jsp", post("/yxactemplate/editProductForm.do", "acId", "A1", "tempId", "T_LIST", "lineStyleId", line));
		List<TYxAcProductDTO> products = (List<TYxAcProductDTO>) attr("acProductDTOList");
		// The test expects Toaster, saved with serialNum 1, ahead of Kettle, saved with serialNum
		// 2.
		assertEquals("Toaster", products.get(0).getAcProductName());
		assertEquals("<span style='color:#009900;'>", products.get(0).getAcProductNameStyleHead());
		// the edit: the rows keep their products, the quantity goes to the stock
		postFile("/yxactemplate/saveAcProduct.do", "lineTitlePic", "", new byte[0], join(productRow(line, "Toaster:40:1:9", "Kettle:30:2:5"),
				"acProductId", products.get(0).getId(), "stockId", products.get(0).getStock().getId(), "acProductId",
				products.get(1).getId(), "stockId", products.get(1).getStock().getId()));
		// The edit posts each product's id and stock id, so the count stays at 2 instead of
		// growing to 4, and Toaster's stock becomes 9.
		assertEquals(2, jdbc.queryForInt("select count(*) from YX_AC_PRODUCT"));
		assertEquals(9, jdbc.queryForInt("select STOCK from YX_AC_PRODUCT_STOCK where ID = ?", products.get(0).getStock().getId()));

		line("L2", "A1", 2, "P3:Mixer:20");
		line("L3", "A1", 3, "P4:Grill:80");
		post("/yxactemplate/updownProductLine.do", "lineStyleId", "L3", "czflag", "up");
		assertEquals("true", response.getContentAsString());
		post("/yxactemplate/deleteProductLine.do", "lineStyleId", line);
		assertEquals("[L3, L2]", jdbc.queryForList("select ID from YX_AC_PRODUCT_LINE_STYLE order by LINE_NUM", String.class).toString());
		assertEquals("[1, 2]", jdbc.queryForList("select LINE_NUM from YX_AC_PRODUCT_LINE_STYLE order by LINE_NUM", String.class).toString());
		assertEquals(2, jdbc.queryForInt("select count(*) from YX_AC_PRODUCT"));

		// a merchant saves no row on another company's activity
		signInMerchant();
		// The merchant signs in for company C1 while A1 belongs to C2, so ERROR is expected and no
		// product is added.
		assertEquals(ERROR, postFile("/yxactemplate/saveAcProduct.do", "lineTitlePic", "", new byte[0], productRow("", "Kettle:30:1:5")));
		assertEquals(2, jdbc.queryForInt("select count(*) from YX_AC_PRODUCT"));
	}

	@Test
	public void aRowWithoutProductsIsDeleted() throws Exception {
		activity("A1", "4", null, "a1");
		line("L1", "A1", 1, "P1:Kettle:30");
		// L2 has no products at all.
		line("L2", "A1", 2);
		line("L3", "A1", 3, "P3:Mixer:20");
		post("/yxactemplate/deleteProductLine.do", "lineStyleId", "L2");
		assertEquals("[L1, L3]", jdbc.queryForList("select ID from YX_AC_PRODUCT_LINE_STYLE order by LINE_NUM", String.class).toString());
		// Deleting the middle row renumbers L3 from 3 to 2.
		assertEquals("[1, 2]", jdbc.queryForList("select LINE_NUM from YX_AC_PRODUCT_LINE_STYLE order by LINE_NUM", String.class).toString());
	}

	@Test
	public void customDisplayBlocks() throws Exception {
		activity("A1", "4", null, "a1");
		// Fields shared by every custom-block save; url and clobId are left empty.
		String[] block = { "dataId", "A1", "templateType", "productlist", "url", "", "clobId", "" };
		postFile("/yxactemplate/saveEditStyle.do", "img", "", new byte[0], join(block, "tagId", "d_txt", "d_txt", "Summer sale"));
		postFile("/yxactemplate/saveEditStyle.do", "img", "", new byte[0], join(block, "tagId", "d_html", "d_html", "<b>Hot</b>"));
		assertEquals(JSP + "editStyle.jsp", post("/yxactemplate/editStyle.do", "dataId", "A1", "tagId", "d_html", "templateType", "productlist"));
		assertEquals("<b>Hot</b>", ((TYxAcCustomClobDTO) attr("customClobDTO")).getClobValue());
		// Ordering TAG_ID desc puts d_txt before d_html: the text is kept in DATA_CONTENT, while
		// the HTML goes to the clob and leaves DATA_CONTENT null.
		assertEquals("[Summer sale, null]", jdbc.queryForList("select DATA_CONTENT from YX_AC_CUSTOM_DISPLAY order by TAG_ID desc", String.class).toString());
		// an image of another size than the block's is refused
		postFile("/yxactemplate/saveEditStyle.do", "img", "bg.png", png(), join(block, "tagId", "d_img", "dimgSize", "100@@@50"));
		// The 100@@@50 size is expected not to match bg.png, so the error script names the
		// dimgSize field.
		assertEquals("parent.showErrorMsg('dimgSize');", ((CommonMapping) attr("mping")).getScript());
		post("/yxactemplate/deleteCustomDisPlay.do", "id", jdbc.queryForObject("select ID from YX_AC_CUSTOM_DISPLAY where TAG_ID = 'd_html'", String.class));
		assertEquals(1, jdbc.queryForInt("select count(*) from YX_AC_CUSTOM_DISPLAY"));
		// Deleting the d_html display also removes its clob: one display is left and no clob.
		assertEquals(0, jdbc.queryForInt("select count(*) from YX_AC_CUSTOM_CLOB"));
	}

	/**
	 * Returns a new array with a's items followed by b's; neither input is changed.
	 */
	private static String[] join(String[] a, String... b) {
		String[] all = new String[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	/**
	 * bg.png from the test template set, used as the image of the wrong size.
	 */
	private static byte[] png() throws Exception {
		return org.apache.commons.io.FileUtils.readFileToByteArray(new File("src/test/resources/deploy-template/line/images/bg.png"));
	}
}
