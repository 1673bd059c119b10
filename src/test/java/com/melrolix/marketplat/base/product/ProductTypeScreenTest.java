/*
 * Checks the product type screens. selectJson returns every type as one JSON object mapping id to
 * name, and the list page shows ten types a page, so page 2 of twelve holds T11 and T12. Without a
 * session the list is refused.
 */
package com.melrolix.marketplat.base.product;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import com.melrolix.marketplat.base.dto.YxProductTypeDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

public class ProductTypeScreenTest extends ScreenTestBase {

	@Test
	public void typesAsJsonAndAsAPagedList() throws Exception {
		jdbc.update("delete from YX_PRODUCT_TYPE");
		for (int i = 1; i <= 12; i++) {
			jdbc.update("insert into YX_PRODUCT_TYPE (ID, TYPE_NAME, IS_DELETE, IS_OPEN) values (?, ?, 'n', 'y')",
					String.format("T%02d", i), "Type " + i);
		}
		post("/producttype/selectJson.do");
		net.sf.json.JSONObject json = net.sf.json.JSONObject.fromObject(response.getContentAsString());
		assertEquals(12, json.size());
		assertEquals("Type 7", json.getString("T07"));
		assertEquals("/WEB-INF/jsp/producttype/list.jsp", post("/producttype/queryYxProductType.do", "YxProductTypeExList_p", "2"));
		List list = (List) attr("list");
		assertEquals(2, list.size());
		assertEquals("T11", ((YxProductTypeDTO) list.get(0)).getId());
		// nobody signed in
		newSession(null);
		// With nobody signed in, the list request is redirected, so post returns null.
		assertEquals(null, post("/producttype/queryYxProductType.do"));
		assertEquals(CONTEXT + "/common/filterError.jsp", response.getRedirectedUrl());
	}
}
