/*
 * Calls the group-buy service beans that no screen reaches, on one product of G1 added through the
 * form. It runs three groups of steps: price tiers (save, list, list by ids, delete), the
 * group-buy orders of a user (bought quantity, paged list, delete), and base goods with a company
 * and a picture (add, read, update).
 */
package com.melrolix.marketplat.base.groupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.melrolix.common.web.limit.LimitInfo;
import com.melrolix.marketplat.base.dto.TYxAcProductPrizeDTO;
import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.dto.YxAcExtpropClob;
import com.melrolix.marketplat.base.dto.YxAcExtpropFile;
import com.melrolix.marketplat.base.dto.YxProduct;
import com.melrolix.marketplat.base.dto.YxProductImg;
import com.melrolix.marketplat.groupon.model.bpo.ProductBPO;
import com.melrolix.marketplat.groupon.model.bpo.YxAcGoOrderBPO;
import com.melrolix.marketplat.groupon.model.facade.YxAcProductPrizeFacade;

/** Job 8: the price-tier, group-buy order and base-goods services that no screen reaches, as beans. */
public class GrouponServicesTest extends GrouponTestBase {

	/**
	 * Builds an unsaved tier for the activity product with min to max units at prize. Saving it
	 * fills in its id.
	 */
	private TYxAcProductPrizeDTO tier(String acProductId, long min, long max, double prize) {
		TYxAcProductPrizeDTO t = new TYxAcProductPrizeDTO();
		t.setGrouponProductId(acProductId);
		t.setMinCount(min);
		t.setMaxCount(max);
		t.setPrize(prize);
		return t;
	}

	@Test
	public void priceTiersOrdersAndBaseGoods() throws Exception {
		addProduct("G1", "SP1", "79", "50");
		String sp1 = acProductId("G1", "SP1");
		YxAcProductPrizeFacade tiers = (YxAcProductPrizeFacade) context.getBean("myYxAcProductPrizeFacade");
		TYxAcProductPrizeDTO t1 = tier(sp1, 11, 20, 69);
		TYxAcProductPrizeDTO t2 = tier(sp1, 21, 50, 59);
		tiers.save(t1);
		tiers.save(t2);
		// The 3 tiers are the one the add form created plus the two saved here.
		assertEquals(3, tiers.list(new LimitInfo()).size());
		assertEquals(2, tiers.listByIds(t1.getId() + "," + t2.getId()).size());
		tiers.delete(t1.getId());
		// After deleting t1, which starts at 11, the remaining tiers start at 0 and 21.
		assertEquals("0,21", value("select listagg(MIN_COUNT, ',') within group (order by MIN_COUNT) from YX_AC_PRODUCT_PRIZE"));

		YxAcGoOrderBPO orders = (YxAcGoOrderBPO) context.getBean("myYxAcGoOrderBPO");
		order("1001", "u1", sp1, 2, "valid", "payed", "2024-05-02 00:00:00");
		order("1002", "u1", sp1, 1, "waiting", "stagepayed", "2024-05-02 00:00:00");
		order("1003", "u1", sp1, 1, "intvalid", "notpayed", "2024-05-02 00:00:00");
		// The result 2 equals the quantity of u1's valid, paid order. The waiting and intvalid
		// orders are not added to it.
		assertEquals(2, orders.getUserBuyNum("G1", "u1"));
		Map<String, String> filter = new HashMap<String, String>();
		filter.put("userId", "u1");
		LimitInfo limit = new LimitInfo();
		limit.setRowDisplayed(10);
		// Filtering on the user returns all 3 of u1's orders whatever their state, and the total
		// is written into the LimitInfo.
		assertEquals(3, orders.list(filter, limit).size());
		assertEquals(3, limit.getTotalNum());
		// Ids are comma-separated and are removed from YX_AC_ORDER and YX_AC_GO_ORDER alike, which
		// leaves only O1002.
		orders.deleteTX("O1001,O1003");
		assertEquals(1, count("select count(*) from YX_AC_ORDER"));
		assertEquals(1, count("select count(*) from YX_AC_GO_ORDER"));

		// The company row lets the read join a company name.
		jdbc.update("insert into YX_PRODUCT_COMPANY (ID, COMPANY_NAME) values ('C1', 'Shop 01')");
		ProductBPO goods = (ProductBPO) context.getBean("myGrouponProductBPO");
		YxProduct product = new YxProduct();
		product.setId("SP9");
		product.setProductName("Tablet");
		product.setTypeId("T1");
		product.setCompanyId("C1");
		product.setStoce(7);
		product.setMarketPrice(300.0);
		product.setMallPrice(280.0);
		YxProductImg picture = new YxProductImg();
		picture.setProductId("SP9");
		picture.setImgType("2");
		picture.setSavePath("img/SP9.jpg");
		picture.setFileLength(10);
		List<YxProductImg> pictures = new ArrayList<YxProductImg>();
		pictures.add(picture);
		goods.addTX(product, new ArrayList<YxAcExtprop>(), new ArrayList<YxAcExtprop>(), new ArrayList<YxAcExtprop>(), pictures,
				new ArrayList<YxAcExtpropFile>(), new ArrayList<YxAcExtpropClob>(), "C1", "SP9");
		YxProduct read = goods.getYxProduct("SP9");
		// The read joins in the company name "Shop 01" and the type name "Phones" of T1.
		assertEquals("Tablet,Shop 01,Phones,7", read.getProductName() + "," + read.getCompanyName() + "," + read.getTypeName() + "," + read.getStoce());
		assertEquals("img/SP9.jpg", goods.getYxProductImg("SP9").get(0).getSavePath());
		// an update that brings no new text block keeps the stored one
		YxAcExtpropClob text = new YxAcExtpropClob();
		text.setCondCode("intro");
		text.setClobValue("Big screen");
		text.setPropType("product");
		List<YxAcExtpropClob> texts = new ArrayList<YxAcExtpropClob>();
		texts.add(text);
		// The first update stores one text block. The second sends an empty list and keeps it, so
		// one property row with a CLOB_ID remains.
		goods.updateTX(product, new ArrayList<YxAcExtprop>(), new ArrayList<YxAcExtprop>(), new ArrayList<YxAcExtprop>(), pictures,
				new ArrayList<YxAcExtpropFile>(), texts, "C1", "SP9");
		goods.updateTX(product, new ArrayList<YxAcExtprop>(), new ArrayList<YxAcExtprop>(), new ArrayList<YxAcExtprop>(), pictures,
				new ArrayList<YxAcExtpropFile>(), new ArrayList<YxAcExtpropClob>(), "C1", "SP9");
		assertEquals(1, count("select count(*) from YX_AC_EXTPROP where DATA_ID = 'SP9' and CLOB_ID is not null"));
		// a product of no known company is not found
		assertNull(goods.getYxProduct("SP1"));
	}
}
