package com.melrolix.marketplat.base.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

/** Job 7: DeployPageService calls the named bean method for its page; the deploy servlets return or write the rendering. */
public class DeployPageTest extends DeployTestBase {

	private static final String ROW = "?page=/deploy/default/SUB_T_LIST_S_LINE/line&service=page&serviceObjectName=myYxAcProductLineStyleBPO"
			+ "&callMethod=getLineContent&methodParaType=String,String,String,String,int&methodParaValue=";

	@Test
	public void contentOfARow() throws Exception {
		startServer();
		activity("A1", "4", null, "a1");
		line("L1", "A1", 1, "P1:Kettle:30", "P2:Toaster <b>2</b>:45");
		String html = get("/ds.deployContent" + ROW + "L1,app,10,4,1");
		// the product name is text: its markup stays escaped
		assertTrue(html, html.contains("<a href=\"http://shop/P1\"><span style='color:#009900;'>Kettle</span></a> 30</li>"
				+ "<li><a href=\"http://shop/P2\"><span style='color:#009900;'>Toaster &lt;b&gt;2&lt;/b&gt;</span></a> 45</li>"));
		assertTrue(html, html.contains("parent.rowAction('L1', 'up')"));
		// a row that is not there: the page has no products
		html = get("/ds.deployContent" + ROW + "NONE,web,10,4,1");
		assertFalse(html, html.contains("<a href"));
	}

	@Test
	public void staticPagesOfAList() throws Exception {
		startServer();
		String list = "/deploy/P1/sale/A1/ds.deploy?page=/deploy/default/T_ACLIST/aclist&service=page"
				+ "&serviceObjectName=myYxAcProductLineStyleBPO&callMethod=getActivityList&methodParaType=String,String,String,String,int,int,int"
				+ "&methodParaValue=all,1,T_ACLIST,,1,";
		// one page, then two from the session of a signed-in browser (the template screen's deploy), whose grade and
		// company getActivityList does not take: it is called as written, and the pages are of that request
		String cookie = new URL("http://127.0.0.1:" + port + CONTEXT + list + "1,7").openConnection().getHeaderField("Set-Cookie").split(";")[0];
		((ServletContextHandler) server.getHandler()).getSessionHandler().getSession(cookie.substring(cookie.indexOf('=') + 1, cookie.indexOf('.')))
				.setAttribute("AC_SESSION_USER", session.getAttribute("AC_SESSION_USER"));
		String html = get(list + "2,7", cookie);
		assertTrue(html, html.contains("<body><hr/><a href='null'>返回</a><hr/>"));
		// one page for each of the two pages of the list
		for (int page = 1; page <= 2; page++) {
			String written = FileUtils.readFileToString(new File(WEB + "deploy/default/T_ACLIST/aclist_" + page + ".html"), "UTF-8");
			assertTrue(written, written.contains("<p>Page " + page + " of 2</p>"));
		}
		assertEquals(2, new File(WEB + "deploy/default/T_ACLIST").list(new java.io.FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.startsWith("aclist_");
			}
		}).length);
	}
}
