package com.melrolix.marketplat.base.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.melrolix.marketplat.base.extbase.util.ConvertUtilCache;

/** Job 5: an activity's product rows rendered through the deploy pages for the admin preview (flag app). */
public class ProductListPreviewTest extends DeployTestBase {

	@Test
	public void preview() throws Exception {
		startServer();
		activity("A1", "4", "C2", "a1");
		line("L1", "A1", 1, "P1:Kettle:30", "P2:Toaster:45");
		line("L2", "A1", 2, "P3:Mixer:20");
		assertEquals("/WEB-INF/jsp/yxactemplate/editProductList.jsp", post("/yxactemplate/beforeEditProductList.do", "acId", "A1", "firstEntryFlag", "1"));
		String rows = ConvertUtilCache.get("appA1");
		assertTrue(rows, rows.matches("(?s).*Kettle.*Toaster.*rowAction\\('L1', 'edit'\\).*Mixer.*"));

		// the product-list page around the rows, as the browser of a signed-in operator asks for it
		post("/yxactemplate/deployContentTemplate.do", "tempId", "T_LIST", "serviceObjectName", "myYxAcProductLineStyleBPO", "callMethod",
				"getProductList", "methodParaType", "String,String,String,String,String", "methodParaValue", "A1,4,app,10,T_LIST");
		String url = response.getRedirectedUrl();
		assertTrue(url, url.startsWith(CONTEXT + "/ds.deployContent?page=/deploy/default/T_LIST/list&service=page&"));
		// with the grade and company of the operator, which DeployPageService adds from a signed-in browser's session
		String page = get(url.substring(CONTEXT.length()).replace("Type=String,", "Type=String,String,String,") + "%2C1%2CC0");
		assertTrue(page, page.matches("(?s).*<div class=\"products\"><ul class=\"line\">.*Kettle.*Mixer.*</div>.*"));

		// a merchant previews no activity of another company
		signInMerchant();
		post("/yxactemplate/beforeEditProductList.do", "acId", "A1");
		assertNull(attr("activityDTO"));
	}
}
