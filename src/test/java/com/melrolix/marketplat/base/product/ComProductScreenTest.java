/*
 * Checks the product pickers: which products each one lists, what it hands back to the page, and
 * how a merchant's session narrows or refuses them. Setup builds one type, one company C1 and four
 * products with one image each. P2 names company C2, which has no company row, and P4 is flagged D
 * while the other three are flagged U.
 */
package com.melrolix.marketplat.base.product;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.marketplat.base.dto.BaseProductDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

/** The product pickers of the activity pages. */
public class ComProductScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/comproduct/";

	@Before
	public void products() {
		jdbc.update("delete from YX_PRODUCT_IMG");
		jdbc.update("delete from YX_PRODUCT");
		jdbc.update("delete from YX_PRODUCT_TYPE");
		jdbc.update("delete from YX_PRODUCT_COMPANY");
		jdbc.update("insert into YX_PRODUCT_TYPE (ID, TYPE_NAME) values ('T1', 'Phones')");
		jdbc.update("insert into YX_PRODUCT_COMPANY (ID, COMPANY_NUM, COMPANY_NAME) values ('C1', 'shop01', 'Shop 01')");
		String[][] rows = { { "P1", "Phone one", "C1", "U" }, { "P2", "Phone two", "C2", "U" }, { "P3", "Phone three", "C1", "U" },
				{ "P4", "Phone four", "C1", "D" } };
		for (String[] r : rows) {
			jdbc.update("insert into YX_PRODUCT (ID, PRODUCT_NAME, COMPANY_ID, TYPE_ID, MARKET_PRICE, UPDOWN_FLAG, LAST_EDIT_TIME)"
					+ " values (?, ?, ?, 'T1', 10.5, ?, sysdate)", (Object[]) r);
			// Each product gets one image of type 2, whose path is built from the product id.
			jdbc.update("insert into YX_PRODUCT_IMG (ID, PRODUCT_ID, IMG_TYPE, SAVE_PATH, SORT) values (?, ?, '2', ?, 1)",
					"I" + r[0], r[0], "20240101/" + r[0] + ".png");
		}
	}

	private List<String> ids() {
		List<String> ids = new ArrayList<String>();
		for (Object o : (List) attr("prolist")) {
			ids.add(((BaseProductDTO) o).getId());
		}
		return ids;
	}

	@Test
	public void pickersListTheProductsOnSale() throws Exception {
		assertEquals(JSP + "queryBaseProduct.jsp", post("/comproduct/queryBaseProduct.do", "productName", "Phone t"));
		// Phone t matches Phone two and Phone three, in id order.
		assertEquals("[P2, P3]", ids().toString());
		assertEquals(1, ((List) attr("typelist")).size());
		assertEquals(JSP + "listBaseProductCheBox.jsp", post("/comproduct/queryBaseProductCheBox.do", "proIds", "P1,P3"));
		// The checkbox picker lists the three U products and hands the already chosen ids back to
		// the page; P4, the only D product, is absent.
		assertEquals("[P1, P2, P3]", ids().toString());
		assertEquals("P1,P3", attr("proIds"));
		// staff choose from every company's products, with their picture
		assertEquals(JSP + "queryProduct.jsp", post("/comproduct/queryProduct.do", "flag", "radio", "comId", "C2"));
		// comId C2 narrows the staff list to P2, even though C2 has no company row.
		assertEquals("[P2]", ids().toString());
		assertEquals("20240101/P2.png", ((BaseProductDTO) ((List) attr("prolist")).get(0)).getImgSavePath());
		assertEquals("radio", attr("flag"));
	}

	@Test
	public void aMerchantPicksOnlyItsOwnProducts() throws Exception {
		// the sign-in stand-in's start screen is not a merchant's: it refuses, the session keeps the merchant
		try {
			// shop01 is the COMPANY_NUM of C1, so the session belongs to that merchant.
			newSession("shop01");
		} catch (IllegalStateException startScreenRefused) {
		}
		assertEquals(JSP + "queryProduct.jsp", post("/comproduct/queryProduct.do", "comId", "C2"));
		// The merchant's own company overrides the posted comId C2, so only C1's U products, P1
		// and P3, come back.
		assertEquals("[P1, P3]", ids().toString());
		// the pickers that do not limit the company are not the merchant's
		assertEquals(null, post("/comproduct/queryBaseProduct.do"));
		// The refusal is a redirect, so post returns null.
		assertEquals(CONTEXT + "/common/filterError.jsp", response.getRedirectedUrl());
	}
}
