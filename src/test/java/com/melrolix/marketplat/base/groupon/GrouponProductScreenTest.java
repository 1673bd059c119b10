/*
 * Drives the group-buy product screens of activity G1 with products added through the add form,
 * and checks forwards, request attributes and the rows in the product, price-tier, stock and link
 * tables. The first test adds products and lists them. The second views, edits and deletes them
 * through both delete paths. Each test also shows that an activity that does not exist, or a
 * product reached through the wrong activity, gives the ERROR forward and leaves the data
 * unchanged.
 */
package com.melrolix.marketplat.base.groupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.dto.CompanyProDTO;

/** Job 1: the products of a group-buy activity: add, list, view, edit, delete. */
public class GrouponProductScreenTest extends GrouponTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxactivityproduct/";
	/**
	 * The list action of the group-buy product screen, which is also where the confirmed delete
	 * returns to.
	 */
	private static final String LIST = "/groupon/acproduct/yxproduct/queryProduct.do";

	@Test
	public void addAndListTheProductsOfAnActivity() throws Exception {
		assertEquals("/WEB-INF/jsp/yxactivityproduct/add.jsp",
				post("/acproduct/yxactivityproduct/beforeAddYxActivityProduct.do", "acId", "G1", "productId", "SP1", "marketPrice", "100"));
		// The add form exposes the activity's name under "acname".
		assertEquals("Activity G1", attr("acname"));
		// The posted min_count and max_count become the product's first price tier.
		assertEquals(COMMON, addProduct("G1", "SP1", "79", "50", "min_count", "2", "max_count", "10", "serialnum", "1"));
		assertTrue(((CommonMapping) attr("mping")).getScript().contains("/marketplat/acproduct/yxactivityproduct/toAcList.do?acId=G1"));
		assertEquals(COMMON, addProduct("G1", "SP2", "15", "30", "serialnum", "2"));
		String sp1 = acProductId("G1", "SP1");
		// The stock row takes key_words "Unlimited" and the product_num of 50 as its stock.
		assertEquals("2,10", value("select MIN_COUNT || ',' || MAX_COUNT from YX_AC_PRODUCT_PRIZE where GROUPON_PRODUCT_ID = ?", sp1));
		assertEquals("Unlimited,50", value("select KEY_WORDS || ',' || STOCK from YX_AC_PRODUCT_STOCK where PRODUCT_ID = ?", sp1));
		// Without min_count and max_count, SP2's tier runs from 0 to its product_num of 30.
		assertEquals("0,30", value("select MIN_COUNT || ',' || MAX_COUNT from YX_AC_PRODUCT_PRIZE where GROUPON_PRODUCT_ID = ?",
				acProductId("G1", "SP2")));

		// YxGroupProductExList_rd sets 10 rows per page, and the page total is in the "limit"
		// attribute.
		assertEquals("/WEB-INF/jsp/grouponproduct/listProduct.jsp", post(LIST, "acId", "G1", "YxGroupProductExList_rd", "10"));
		List<?> list = (List<?>) attr("listCom");
		assertEquals(2, list.size());
		assertEquals("Phone", ((CompanyProDTO) list.get(0)).getProName());
		// proPrice is the group price of 79, not the market price of 100.
		assertEquals(79, Double.parseDouble(((CompanyProDTO) list.get(0)).getProPrice()), 0);
		assertEquals(2, ((com.melrolix.common.web.limit.LimitInfo) attr("limit")).getTotalNum());

		// an activity that does not exist (or is not the merchant's) is refused
		assertEquals(ERROR, post("/acproduct/yxactivityproduct/beforeAddYxActivityProduct.do", "acId", "G9", "productId", "SP1"));
		assertEquals(ERROR, post(LIST, "acId", "G9"));
	}

	@Test
	public void viewEditAndDeleteProducts() throws Exception {
		addProduct("G1", "SP1", "79", "50");
		addProduct("G1", "SP2", "15", "30");
		String sp1 = acProductId("G1", "SP1");
		String sp2 = acProductId("G1", "SP2");
		String detail = "/acproduct/yxactivityproduct/detailYxActivityProduct.do";
		assertEquals(JSP + "view.jsp", post(detail, "acId", "G1", "productId", "SP1", "acProductId", sp1));
		// The view puts the product's joined rows in "m" as a list of column maps.
		assertEquals("Phone", ((Map<?, ?>) ((List<?>) attr("m")).get(0)).get("PRODUCT_NAME"));
		// With operationType "modify" the same action forwards to the edit form and adds the stock
		// and price rows.
		assertEquals(JSP + "modify.jsp", post(detail, "acId", "G1", "productId", "SP1", "acProductId", sp1, "operationType", "modify"));
		assertEquals("Unlimited", ((Map<?, ?>) ((List<?>) attr("stock")).get(0)).get("KEY_WORDS"));
		// With no max_count given, the tier's maximum equals the product_num of 50.
		assertEquals("50", String.valueOf(((Map<?, ?>) ((List<?>) attr("price")).get(0)).get("MAX_COUNT")));

		// The ids go in the query string because the update action reads them by getParameter,
		// while the edited fields go in the multipart body.
		assertEquals(COMMON, postMultipart("/acproduct/yxactivityproductmp/updateYxActivityProduct.do",
				new String[] { "acProductId", sp1, "acId", "G1", "productId", "SP1" }, "ac_id", "G1", "product_id", "SP1",
				"ac_begin_time", "2024-02-01 00:00:00", "ac_end_time", "2099-12-31 23:59:59", "prize", "69", "market_Price", "100",
				"product_num", "40", "lower_limit_num", "2", "key_words", "Unlimited", "stock", "40", "stockRemitState", "notremited", "min_count", "3",
				"max_count", "8", "serialnum", "2"));
		// A product_num of 40 with a tier of 3 to 8, read back from the product and its tier.
		assertEquals("40,3,8", value("select p.PRODUCT_NUM || ',' || r.MIN_COUNT || ',' || r.MAX_COUNT from YX_AC_PRODUCT p,"
				+ " YX_AC_PRODUCT_PRIZE r where r.GROUPON_PRODUCT_ID = p.ID and p.ID = ?", sp1));
		assertEquals("40", value("select STOCK from YX_AC_PRODUCT_STOCK where PRODUCT_ID = ?", sp1));

		// a product of one activity is not deleted through another
		activity("G2", "groupon", "4", 2, "2024-01-01", "2099-12-31", "098", "P1");
		assertEquals(ERROR, post("/groupon/acproduct/yxproduct/deleteYxGroupActivityProduct.do", "acId", "G2", "ids", sp1));
		assertEquals(1, count("select count(*) from YX_AC_PRODUCT where ID = ?", sp1));
		// deleting takes the product with its tier, stock and group-buy row; the other one stays
		assertEquals(COMMON, post("/groupon/acproduct/yxproduct/deleteYxGroupActivityProduct.do", "acId", "G1", "ids", sp1));
		assertEquals("删除成功!", ((CommonMapping) attr("mping")).getMessage());
		for (String table : new String[] { "YX_AC_PRODUCT", "YX_GO_ACTIVITY_PRODUCT" }) {
			assertEquals(1, count("select count(*) from " + table));
		}
		assertEquals(0, count("select count(*) from YX_AC_PRODUCT_PRIZE where GROUPON_PRODUCT_ID = ?", sp1));
		assertEquals(0, count("select count(*) from YX_AC_PRODUCT_STOCK where PRODUCT_ID = ?", sp1));
		// the confirmed delete of the product screen takes the other one and goes back to the list
		post(LIST, "acId", "G1");
		// The confirm step keeps the selected ids, and the delete post after it sends no
		// parameters.
		assertEquals(JSP + "deleteConfirm.jsp", post("/acproduct/yxactivityproduct/beforeDeleteYxActivityProduct.do", "ids", sp2));
		assertEquals(1, ((List<?>) attr("list")).size());
		assertEquals(COMMON, post("/acproduct/yxactivityproduct/deleteYxActivityProduct.do"));
		assertEquals(LIST + "?acId=G1", ((CommonMapping) attr("mping")).getUrl());
		assertEquals(0, count("select count(*) from YX_AC_PRODUCT"));
		// an activity that does not exist is refused
		assertEquals(ERROR, post("/groupon/acproduct/yxproduct/deleteYxGroupActivityProduct.do", "acId", "G9", "ids", sp2));
	}
}
