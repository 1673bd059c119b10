/*
 * Calls the facade bean that serves the shop's group-buy pages and checks the paged list, the
 * one-per-page detail and the history of platform P1. G1 gets two products, each with a small
 * (type "1") and a big (type "2") image. The steps run in order, each changing the rows that the
 * next call reads: first the product state, then the activity state.
 */
package com.melrolix.marketplat.base.groupon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.melrolix.marketplat.groupon.model.facade.YxActivityProductFacade;
import com.melrolix.marketplat.groupon.model.vo.GrouponProdListVo;
import com.melrolix.marketplat.groupon.model.vo.GrouponProdVo;

/** Job 3: the group-buy list, detail and history of a platform that the shop front end reads. */
public class GrouponFrontEndTest extends GrouponTestBase {

	@Test
	public void listDetailAndHistoryOfAPlatform() throws Exception {
		jdbc.update("insert into YX_ACTIVITY_GROUPON (ID) values ('G1')");
		addProduct("G1", "SP1", "79", "50", "serialnum", "1");
		addProduct("G1", "SP2", "15", "30", "serialnum", "2");
		String img = "insert into YX_PRODUCT_IMG (ID, PRODUCT_ID, IMG_TYPE, SAVE_PATH) values (?, ?, ?, ?)";
		// The list shows each product's type "1" image and the detail page shows its type "2"
		// image.
		for (String p : new String[] { "SP1", "SP2" }) {
			jdbc.update(img, p + "s", p, "1", "img/" + p + "_small.jpg");
			jdbc.update(img, p + "b", p, "2", "img/" + p + "_big.jpg");
		}
		YxActivityProductFacade facade = (YxActivityProductFacade) context.getBean("myYxActivityProductFacade");

		// The arguments are platform, activity, page 1 and 10 rows per page.
		GrouponProdListVo page = facade.getListVo("P1", "G1", 1, 10);
		assertEquals(2, page.getTotalNum());
		assertEquals(2, page.getAcProductList().size());
		GrouponProdVo first = page.getAcProductList().get(0);
		// getIds joins the listed activity-product ids with commas, in list order.
		assertEquals(page.getIds(), first.getAc_product_id() + "," + page.getAcProductList().get(1).getAc_product_id());
		// The list order is not assumed, so the expected image path is worked out from the first
		// row's product name.
		assertEquals("img/" + first.getProduct_name().replace("Phone", "SP1").replace("Cable", "SP2") + "_small.jpg", first.getSave_path());

		String sp2 = acProductId("G1", "SP2");
		GrouponProdVo detail = facade.detailInfo("G1", "P1", "", 2, 1);
		// With two products shown one per detail page there are 2 pages. Which product is on page
		// 2 is not assumed, so the expected id and image follow from the returned name.
		assertEquals(2, detail.getTotalPage());
		assertEquals(acProductId("G1", detail.getProduct_name().equals("Phone") ? "SP1" : "SP2"), detail.getAc_product_id());
		assertEquals("img/" + (detail.getProduct_name().equals("Phone") ? "SP1" : "SP2") + "_big.jpg", detail.getSave_path());

		// an ended product leaves the list for the history
		jdbc.update("update YX_AC_PRODUCT set STATE = 'overdue' where ID = ?", sp2);
		// Once SP2 is 'overdue' it drops out of the list, leaving 1.
		assertEquals(1, facade.getListVo("P1", "G1", 1, 10).getTotalNum());
		GrouponProdListVo history = facade.getHisListVo("P1", 1, 10);
		assertEquals(1, history.getTotalNum());
		assertEquals("Cable", history.getAcProductList().get(0).getProduct_name());
		// The value 5 equals SP2's catalogue market price of 20 less its group price of 15.
		assertEquals(5, Double.parseDouble(history.getAcProductList().get(0).getDown_prize()), 0);
		// The product code is the catalogue's PRODUCTNUM of SP2.
		assertEquals("N-2", history.getAcProductList().get(0).getProduct_code());

		// an activity that is not online shows nothing
		jdbc.update("update YX_ACTIVITY set STATE = '1' where ID = 'G1'");
		// G1 was created in state "4". In state "1" the list is empty.
		assertEquals(0, facade.getListVo("P1", "G1", 1, 10).getAcProductList().size());
	}
}
