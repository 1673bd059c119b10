package com.melrolix.marketplat.base.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/** Job 6: the static pages of the online activities: the activity lists per company and state, a page per activity. */
public class PublishHtmlTest extends DeployTestBase {

	private static String read(String path) throws Exception {
		return FileUtils.readFileToString(new File(WEB + "cms/" + path), "UTF-8");
	}

	@Test
	public void publish() throws Exception {
		startServer();
		jdbc.update("insert into YX_PRODUCT_COMPANY (ID, COMPANY_NUM, COMPANY_NAME) values ('C1', 'shop01', 'Shop 01')");
		jdbc.update("insert into YX_AREA_CODE_WB (AREA_CODE, AREA_NAME, AREA_LEVEL) values ('098', 'All', 0)");
		jdbc.update("insert into YX_AREA_CODE_WB (AREA_CODE, AREA_NAME, AREA_LEVEL) values ('098_050', 'North', 1)");
		String[][] activities = { { "A1", "4", "Kettle" }, { "A2", "4", "Mixer" }, { "A3", "5", "Grill" } };
		for (String[] a : activities) {
			activity(a[0], a[1], "C1", a[0].toLowerCase());
			jdbc.update("insert into YX_ACTIVITY_AREA (ID, AC_ID, AREA_CODE) values (?, ?, '098_050')", "AA" + a[0], a[0]);
			if (!"A2".equals(a[0])) { // A2 without a list image
				jdbc.update("insert into YX_AC_CUSTOM_DISPLAY (ID, DATA_ID, TEMPLATE_TYPE, TAG_ID, DATA_TYPE, DATA_CONTENT) values (?, ?, 'aclist', 'acListImg', 'd_img', ?)",
						"CD" + a[0], a[0], "2024-05-01/" + a[0] + ".png");
			}
			line("L" + a[0], a[0], 1, "P" + a[0] + ":" + a[2] + ":10");
		}
		post("/yxactemplate/publishActivityToHtml.do", "pageSize", "1");

		// the running activities (state 1), one a page, of the company and of all
		for (String list : new String[] { "shop01_1_", "all_1_" }) {
			assertTrue(read("aclist/" + list + "1.htm").matches("(?s).*<a href=\"../a[12]/index.htm\">Activity A[12]</a>.*Page 1 of 2.*"));
			assertTrue(read("aclist/" + list + "2.htm").contains("Page 2 of 2"));
		}
		assertEquals("<img src='images/jqqd.png'/>", read("aclist/shop01_0_1.htm"));
		assertTrue(new File(WEB + "cms/aclist/aclist.page").isFile());
		assertTrue(read("a1/index.htm").contains("Kettle"));
		assertTrue(read("a2/index.htm").contains("Mixer"));
		// each activity's folder has the files of its own template
		assertTrue(new File(WEB + "cms/a1/list.html").isFile());
		assertFalse(new File(WEB + "cms/a1/aclist.html").exists());
		// an activity off line is not published
		assertFalse(new File(WEB + "cms/a3").exists());
		assertTrue(new File("target/cmspublish/a2/index.htm").isFile());
	}
}
