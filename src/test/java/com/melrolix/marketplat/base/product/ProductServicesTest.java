/*
 * Exercises the product facade and DAO taken from the Spring context. It adds a product with
 * extended properties and images, reads it back with the company and type names joined in, updates
 * it, and lists images by an id list and by product. Setup empties the product, image and property
 * tables and seeds type T1 and company C1, which the reads join to. The first test runs add, get,
 * update and get in order on P1, so later assertions depend on what the earlier calls wrote.
 */
package com.melrolix.marketplat.base.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.marketplat.base.dto.YxAcExtprop;
import com.melrolix.marketplat.base.dto.YxAcExtpropClob;
import com.melrolix.marketplat.base.dto.YxAcExtpropFile;
import com.melrolix.marketplat.base.dto.YxProduct;
import com.melrolix.marketplat.base.dto.YxProductImg;
import com.melrolix.marketplat.base.product.model.dao.YxProductDAO;
import com.melrolix.marketplat.base.product.model.facade.ProductFacade;
import com.melrolix.marketplat.base.product.model.facade.YxProductFacade;
import com.melrolix.marketplat.test.ScreenTestBase;

/** The product services that no screen reaches, as the Spring context wires them. */
public class ProductServicesTest extends ScreenTestBase {

	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_AC_EXTPROP");
		jdbc.update("delete from YX_PRODUCT_IMG");
		jdbc.update("delete from YX_PRODUCT");
		jdbc.update("delete from YX_PRODUCT_TYPE");
		jdbc.update("delete from YX_PRODUCT_COMPANY");
		jdbc.update("insert into YX_PRODUCT_TYPE (ID, TYPE_NAME) values ('T1', 'Phones')");
		jdbc.update("insert into YX_PRODUCT_COMPANY (ID, COMPANY_NUM, COMPANY_NAME) values ('C1', 'shop01', 'Shop 01')");
	}

	/**
	 * Builds an image row whose save path ends in productId_type.png, so that paths() can tell the
	 * images apart.
	 */
	private static YxProductImg img(String productId, String type) {
		YxProductImg img = new YxProductImg();
		img.setProductId(productId);
		img.setImgType(type);
		img.setFileLength(3);
		img.setSavePath("20240101/" + productId + "_" + type + ".png");
		return img;
	}

	/**
	 * The paths are sorted so the comparison does not depend on the order in which the facade
	 * returns images.
	 */
	private static List<String> paths(List<YxProductImg> images) {
		List<String> paths = new ArrayList<String>();
		for (YxProductImg i : images) {
			paths.add(i.getSavePath());
		}
		Collections.sort(paths);
		return paths;
	}

	@Test
	public void addReadAndUpdateAProductWithItsImagesAndProperties() throws Exception {
		ProductFacade facade = (ProductFacade) context.getBean("myProductFacade");
		YxProduct p = new YxProduct();
		p.setId("P1");
		p.setTypeId("T1");
		p.setCompanyId("C1");
		p.setProductName("Phone");
		p.setStoce(5);
		p.setMarketPrice(10.0);
		p.setMallPrice(9.5);
		YxAcExtprop colour = new YxAcExtprop();
		colour.setPropType("product");
		colour.setDataId("P1");
		colour.setCondCode("colour");
		colour.setPropValue("red");
		List<YxAcExtprop> none = new ArrayList<YxAcExtprop>();
		// The arguments are the product, three property lists (only the first is used here), the
		// image, file and clob lists, then the two ids C1 and P1.
		facade.add(p, Collections.singletonList(colour), none, none, java.util.Arrays.asList(img("P1", "1"), img("P1", "2")),
				new ArrayList<YxAcExtpropFile>(), new ArrayList<YxAcExtpropClob>(), "C1", "P1");
		YxProduct read = facade.getYxProduct("P1");
		assertEquals("Shop 01", read.getCompanyName());
		assertEquals("Phones", read.getTypeName());
		// Stock comes back as an Integer, although it was set from an int.
		assertEquals(Integer.valueOf(5), read.getStoce());
		assertEquals("[20240101/P1_1.png, 20240101/P1_2.png]", paths(facade.getYxProductImg("P1")).toString());
		assertEquals("red", facade.getYxProductExtProps("P1").get("colour"));

		// an update with images replaces them all; with no new file the stored file stays linked
		jdbc.update("insert into YX_AC_EXTPROP (ID, PROP_TYPE, COND_CODE, DATA_ID, PROP_VALUE, FILE_ID) values ('E9', 'product', 'contract', 'P1', 'terms.pdf', 'F9')");
		p.setProductName("Phone 2");
		facade.update(p, none, none, none, Collections.singletonList(img("P1", "3")), new ArrayList<YxAcExtpropFile>(),
				new ArrayList<YxAcExtpropClob>(), "C1", "P1");
		assertEquals("Phone 2", facade.getYxProduct("P1").getProductName());
		assertEquals("terms.pdf", facade.getYxProductExtProps("P1").get("contract"));
		// Only the type-3 image is left.
		assertEquals("[20240101/P1_3.png]", paths(facade.getYxProductImg("P1")).toString());

		// a product of the product library has no stock; one without a company is not found
		jdbc.update("insert into YX_PRODUCT (ID, PRODUCT_NAME, COMPANY_ID, TYPE_ID) values ('P2', 'Library', 'C1', 'T1')");
		assertEquals("Library", facade.getYxProduct("P2").getProductName());
		jdbc.update("insert into YX_PRODUCT (ID, PRODUCT_NAME, TYPE_ID, STOCE) values ('P3', 'No company', 'T1', 1)");
		assertNull(facade.getYxProduct("P3"));
	}

	@Test
	public void imagesComeWithTheirIds() throws Exception {
		YxProductDAO dao = (YxProductDAO) context.getBean("myYxProductDAO");
		jdbc.update("insert into YX_PRODUCT_IMG (ID, PRODUCT_ID, IMG_TYPE, SAVE_PATH, SORT) values ('I1', 'P1', '3', 'a.png', 1)");
		jdbc.update("insert into YX_PRODUCT_IMG (ID, PRODUCT_ID, IMG_TYPE, SAVE_PATH, SORT) values ('I2', 'P2', '3', 'b.png', 1)");
		jdbc.update("insert into YX_PRODUCT_IMG (ID, PRODUCT_ID, IMG_TYPE, SAVE_PATH, SORT) values ('I3', 'P2', '1', 'c.png', 1)");
		// The DAO takes the product ids as a single string of quoted SQL literals plus an image
		// type; with type 3, image I3 (type 1) is left out.
		List<YxProductImg> images = dao.getYxProductImgByTuiJan("'P1','P2'", "3");
		assertEquals(2, images.size());
		for (YxProductImg i : images) {
			// Each image must carry the id of its own row: I1 for P1 and I2 for P2.
			assertEquals(i.getProductId().equals("P1") ? "I1" : "I2", i.getId());
		}
		// the images of a product (its view and modify pages), by type
		images = ((YxProductFacade) context.getBean("myYxProductFacade")).getYxProductImg("P2");
		// The facade lists P2's images in type order, so I3 (type 1) comes before I2 (type 3).
		assertEquals("I3", images.get(0).getId());
		assertEquals("I2", images.get(1).getId());
	}
}
