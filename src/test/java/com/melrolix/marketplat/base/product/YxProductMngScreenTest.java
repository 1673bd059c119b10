/*
 * Drives the product library screens through the base class's post helpers and a hand-built
 * multipart post. Each test then checks the view path returned, the request attributes and the
 * rows left in the product and image tables. Before each test, tables() empties the product tables
 * and seeds two types (one open, one closed) and two brands (one marked deleted). postMultipart
 * sends its request by calling the base class's private run method, so uploads take the same route
 * as post(). images() returns a product's image rows sorted by type, which the tests read by
 * index.
 */
package com.melrolix.marketplat.base.product;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.melrolix.marketplat.base.dto.BaseProductDTO;
import com.melrolix.marketplat.base.dto.YxProduct;
import com.melrolix.marketplat.base.dto.YxProductImg;
import com.melrolix.marketplat.test.ScreenTestBase;

/** The product library: list, add, view and modify a product with its images. */
public class YxProductMngScreenTest extends ScreenTestBase {

	/**
	 * Every screen forwards to a JSP under this folder, so each view check is this prefix plus a
	 * page name.
	 */
	private static final String JSP = "/WEB-INF/jsp/yxproductmng/";
	/**
	 * Formatted once when the class loads, as yyyy-MM-dd, which is the form the list screen's
	 * editTime filter is given.
	 */
	private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	@Before
	public void tables() {
		// Image rows are cleared before products, and products before types, brands and companies,
		// so rows that refer to others go first.
		jdbc.update("delete from YX_AC_EXTPROP");
		jdbc.update("delete from YX_EXTPROP_CONFIG");
		jdbc.update("delete from YX_PRODUCT_IMG");
		jdbc.update("delete from YX_PRODUCT");
		jdbc.update("delete from YX_PRODUCT_TYPE");
		jdbc.update("delete from YX_PRODUCT_BRAND");
		jdbc.update("delete from YX_PRODUCT_COMPANY");
		// T1 is open and T2 is not. The library list offers both types (two entries), while the
		// add form offers one.
		jdbc.update("insert into YX_PRODUCT_TYPE (ID, TYPE_NAME, IS_DELETE, IS_OPEN) values ('T1', 'Phones', 'n', 'y')");
		jdbc.update("insert into YX_PRODUCT_TYPE (ID, TYPE_NAME, IS_DELETE, IS_OPEN) values ('T2', 'Tablets', 'n', 'n')");
		// B2 is marked deleted, and the add form's brand list holds only one brand.
		jdbc.update("insert into YX_PRODUCT_BRAND (ID, BRAND_NAME, IS_DELETE) values ('B1', 'Acme', 'n')");
		jdbc.update("insert into YX_PRODUCT_BRAND (ID, BRAND_NAME, IS_DELETE) values ('B2', 'Gone', 'y')");
	}

	/**
	 * A multipart post of text fields and then files (field, file name, content; "" names an input left
	 * empty), with query parameters; through the filters and the servlet as post() (ScreenTestBase.postFile
	 * sends one file and no query).
	 */
	private String postMultipart(String path, String[] query, Object[][] files, String... fields) throws Exception {
		String boundary = "----product";
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The fields come as name and value pairs, so an odd count would read past the end of the
		// array.
		for (int i = 0; i < fields.length; i += 2) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
					+ fields[i + 1] + "\r\n").getBytes("UTF-8"));
		}
		// Each file entry is {field, file name, bytes}. A "" name with no bytes gives a part with
		// filename="", as a browser sends for an input left empty.
		for (Object[] f : files) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"; filename=\"" + f[1]
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			body.write((byte[]) f[2]);
			body.write("\r\n".getBytes("UTF-8"));
		}
		// The closing boundary carries the trailing "--" that ends the multipart body.
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		// A fresh request reuses the test's session, so a sign-in or other session state carries
		// over from earlier posts.
		request = new MockHttpServletRequest(servlet.getServletContext(), "POST", path);
		request.setSession(session);
		// Query pairs become request parameters outside the body; the update screen reads
		// productId from them.
		for (int i = 0; i < query.length; i += 2) {
			request.addParameter(query[i], query[i + 1]);
		}
		request.setContentType("multipart/form-data; boundary=" + boundary);
		request.setCharacterEncoding("UTF-8");
		request.setContent(body.toByteArray());
		// run is declared private in ScreenTestBase, so it is looked up and opened by reflection.
		// Any exception it throws arrives wrapped in an InvocationTargetException.
		Method run = ScreenTestBase.class.getDeclaredMethod("run", String.class);
		run.setAccessible(true);
		return (String) run.invoke(this, path);
	}

	/**
	 * Name and value pairs: index 1 is the product name and index 13 the market price, which the
	 * tests change in clones so the shared array stays as it is.
	 */
	private static final String[] FIELDS = { "productName", "Phone", "type_id", "T1", "brand_id", "B1", "feature", "5G",
			"color", "red", "specification", "64G", "marketPrice", "10.5", "mallPrice", "9", "goodsRemark", "A phone" };

	private List<Map<String, Object>> images(String productId) {
		// IMG_TYPE holds strings such as "1" and "2", so ordering by it puts type 1 before type 2,
		// and index 0 is the lowest type present.
		return jdbc.queryForList("select * from YX_PRODUCT_IMG where PRODUCT_ID = ? order by IMG_TYPE", productId);
	}

	@Test
	public void theLibraryListsTheProductsFound() throws Exception {
		// All three products are of type T1 and match "Phone"; only P3 has a fixed edit time, in
		// 2020.
		jdbc.update("insert into YX_PRODUCT (ID, PRODUCT_NAME, TYPE_ID, MARKET_PRICE, LAST_EDIT_TIME) values ('P1', 'Phone one', 'T1', 1, sysdate)");
		jdbc.update("insert into YX_PRODUCT (ID, PRODUCT_NAME, TYPE_ID, MARKET_PRICE, LAST_EDIT_TIME) values ('P2', 'Phone two', 'T1', 2, sysdate)");
		jdbc.update("insert into YX_PRODUCT (ID, PRODUCT_NAME, TYPE_ID, MARKET_PRICE, LAST_EDIT_TIME)"
				+ " values ('P3', 'Phone old', 'T1', 3, to_date('2020-01-01 10:00:00', 'yyyy-mm-dd hh24:mi:ss'))");
		// With type T1 and the name filter, all three products are found, whatever their edit
		// time.
		assertEquals(JSP + "baseProductlist.jsp", post("/yxproductmng/productListInfo.do", "typeCode", "T1", "productName", "Phone"));
		assertEquals(3, ((List) attr("prolist")).size());
		assertEquals(2, ((List) attr("typelist")).size());
		// edited on another day: not found
		post("/yxproductmng/productListInfo.do", "productName", "Phone", "editTime", TODAY);
		// Only the set of ids is checked, so they are sorted first and the list order does not
		// matter.
		List<String> ids = new ArrayList<String>();
		for (Object o : (List) attr("prolist")) {
			ids.add(((BaseProductDTO) o).getId());
		}
		Collections.sort(ids);
		assertEquals("[P1, P2]", ids.toString());
		assertNotNull(attr("date"));
	}

	@Test
	public void aProductIsAddedWithTwoImages() throws Exception {
		// The add form offers one type and one brand, which leaves out T2 and B2, and three image
		// inputs.
		assertEquals(JSP + "toAddProduct.jsp", post("/yxproductmng/beforeEditProduct.do"));
		assertEquals(1, ((List) attr("typelist")).size());
		assertEquals(1, ((List) attr("brandlist")).size());
		assertEquals(3, attr("imgcount"));
		byte[] small = { 1, 2, 3 };
		byte[] big = { 4, 5, 6, 7 };
		assertEquals(JSP + "toQueryAddProduct.jsp", postMultipart("/yxproductmng/saveProduct.do", new String[0],
				new Object[][] { { "img_small", "a.png", small }, { "img_big", "b.png", big } }, FIELDS));
		// queryForMap fails unless exactly one product row exists, so this also proves the save
		// inserted a single product.
		Map<String, Object> p = jdbc.queryForMap("select * from YX_PRODUCT");
		String id = (String) p.get("ID");
		assertEquals("Phone", p.get("PRODUCT_NAME"));
		assertEquals("B1", p.get("BRAND_ID"));
		assertEquals("added", p.get("EDIT_STATE"));
		assertEquals("notsynchronized", p.get("SYN_STATE"));
		List<Map<String, Object>> images = images(id);
		assertEquals(2, images.size());
		// Sorted by type, the first row is a.png and the second has type "2", so the small and
		// large inputs map to types 1 and 2.
		assertEquals("a.png", images.get(0).get("FILE_NAME"));
		assertEquals("2", images.get(1).get("IMG_TYPE"));
		// SAVE_PATH is relative to the upload folder of the web app, and the stored file must hold
		// the same bytes that were posted.
		File saved = new File("src/main/webapp/common/upload", (String) images.get(1).get("SAVE_PATH"));
		assertArrayEquals(big, FileUtils.readFileToByteArray(saved));

		// the first image input left empty: the second is still the large image
		jdbc.update("delete from YX_PRODUCT");
		// The image type follows the input a file came through, not its place among the files
		// received: b.png keeps type 2 with no type 1 row.
		postMultipart("/yxproductmng/saveProduct.do", new String[0],
				new Object[][] { { "img_small", "", new byte[0] }, { "img_big", "b.png", big } }, FIELDS);
		images = images(jdbc.queryForObject("select ID from YX_PRODUCT", String.class));
		assertEquals(1, images.size());
		assertEquals("2", images.get(0).get("IMG_TYPE"));

		// the first image over the size limit, the others left empty as a browser sends them: the same
		jdbc.update("delete from YX_PRODUCT");
		// With the limit at 3, the 4-byte file sent as img_small is over it and the 3-byte file
		// sent as img_big is within it.
		setting("base.extend", "upload.maxsize", "3");
		postMultipart("/yxproductmng/saveProduct.do", new String[0], new Object[][] { { "img_small", "a.png", big },
				{ "img_big", "b.png", small }, { "img_rec", "", new byte[0] }, { "img_type4", "", new byte[0] } }, FIELDS);
		images = images(jdbc.queryForObject("select ID from YX_PRODUCT", String.class));
		// No type 1 row comes first, so the small image was dropped and only the large one kept.
		assertEquals("2", images.get(0).get("IMG_TYPE"));

		// a price that is not a number: nothing is saved
		jdbc.update("delete from YX_PRODUCT");
		// Index 13 is the marketPrice value. "ten" cannot be read as a number, so the post ends in
		// the error view with no files sent.
		String[] fields = FIELDS.clone();
		fields[13] = "ten";
		assertEquals(ERROR, postMultipart("/yxproductmng/saveProduct.do", new String[0], new Object[0][], fields));
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from YX_PRODUCT", Integer.class));
	}

	@Test
	public void aProductIsViewedAndModified() throws Exception {
		jdbc.update("insert into YX_PRODUCT_COMPANY (ID, COMPANY_NUM, COMPANY_NAME) values ('C1', 'shop01', 'Shop 01')");
		// P1 starts as synchronized, with brand B1 and company C1, so the view can resolve both
		// names.
		jdbc.update("insert into YX_PRODUCT (ID, PRODUCT_NAME, TYPE_ID, BRAND_ID, COMPANY_ID, MARKET_PRICE, MALL_PRICE, SYN_STATE)"
				+ " values ('P1', 'Phone', 'T1', 'B1', 'C1', 10.5, 9, 'synchronized')");
		jdbc.update("insert into YX_PRODUCT_IMG (ID, PRODUCT_ID, IMG_TYPE, SAVE_PATH, SORT) values ('I1', 'P1', '1', 'd/a.png', 1)");
		jdbc.update("insert into YX_PRODUCT_IMG (ID, PRODUCT_ID, IMG_TYPE, SAVE_PATH, SORT) values ('I2', 'P1', '2', 'd/b.png', 2)");
		assertEquals(JSP + "toViewProduct.jsp", post("/yxproductmng/beforeViewProduct.do", "productId", "P1"));
		YxProduct product = (YxProduct) attr("product");
		assertEquals("Acme", product.getBrandName());
		assertEquals("Shop 01", product.getCompanyName());
		// The market price 10.5 is shown with two decimals, as "10.50".
		assertEquals("10.50", attr("marketPrice"));
		List<YxProductImg> images = (List<YxProductImg>) attr("images");
		assertEquals("I2", images.get(1).getId());
		assertEquals("http://localhost:80" + CONTEXT + "/common/upload/d/b.png", images.get(1).getSavePath());

		assertEquals(JSP + "toModifyProduct.jsp", post("/yxproductmng/beforeModifyProduct.do", "productId", "P1"));
		assertEquals("P1", attr("productId"));
		// The product name (index 1) becomes "Phone 2", and synState is appended as
		// "synchronized".
		String[] fields = FIELDS.clone();
		fields[1] = "Phone 2";
		List<String> all = new ArrayList<String>(java.util.Arrays.asList(fields));
		all.add("synState");
		all.add("synchronized");
		// The product id travels in the query, and only the large image input carries a file.
		assertEquals(JSP + "toQueryAddProduct.jsp", postMultipart("/yxproductmng/updateProduct.do", new String[] { "productId", "P1" },
				new Object[][] { { "img_small", "", new byte[0] }, { "img_big", "c.png", new byte[] { 9 } } },
				all.toArray(new String[all.size()])));
		Map<String, Object> p = jdbc.queryForMap("select * from YX_PRODUCT");
		assertEquals("Phone 2", p.get("PRODUCT_NAME"));
		assertEquals("edited", p.get("EDIT_STATE"));
		// Although the form sent synState "synchronized", an edit of a synchronized product leaves
		// SYN_STATE "overdue" and EDIT_STATE "edited".
		assertEquals("overdue", p.get("SYN_STATE"));
		List<Map<String, Object>> rows = images("P1");
		// The small image input was empty, so image I1 stays, while the type 2 row now names
		// c.png.
		assertEquals("I1", rows.get(0).get("ID"));
		assertEquals("c.png", rows.get(1).get("FILE_NAME"));

		// an unknown product is not shown
		assertEquals(ERROR, post("/yxproductmng/beforeViewProduct.do", "productId", "P9"));
	}
}
