package com.melrolix.marketplat.base.deploy;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

import javax.servlet.Servlet;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FileUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.springframework.web.context.WebApplicationContext;

import com.melrolix.marketplat.base.extbase.model.bpo.YxAcProductLineStyleBPO;
import com.melrolix.marketplat.test.ScreenTestBase;

/**
 * The deploy pages: the test template set (src/test/resources/deploy-template) installed as the
 * templates T_LIST (product list), its row sub-template S_LINE and T_ACLIST (activity list); the
 * servlets of web.xml that render them (Tapestry on /app, the deploy servlets) in an embedded server
 * on a free local port, where myYxAcProductLineStyleBPO posts its renderings to.
 */
public abstract class DeployTestBase extends ScreenTestBase {

	protected static final String WEB = "src/main/webapp/";
	private static final String TEMPLATES = "src/test/resources/deploy-template/";
	protected static Server server;
	protected static int port;

	@Before
	public void templates() throws Exception {
		for (String table : new String[] { "YX_AC_TEMPLATES", "YX_AC_SUB_TEMPLATES", "YX_AC_PRODUCT_LINE_STYLE", "YX_AC_PRODUCT",
				"YX_AC_PRODUCT_STOCK", "YX_SE_ACTIVITY_PRODUCT", "YX_SE_PREFERENTIAL_PRICE", "YX_SE_GIVE_PARTS", "YX_AC_CONTENT_STYLE",
				"YX_AC_CUSTOM_DISPLAY", "YX_AC_CUSTOM_CLOB", "YX_AC_TEMPLATE", "YX_ACTIVITY_AREA", "YX_AC_PLATFORM", "YX_ACTIVITY",
				"YX_ACTIVITY_TYPE", "YX_PLATFORM", "YX_PRODUCT_COMPANY", "YX_AREA_CODE_WB" }) {
			jdbc.update("delete from " + table);
		}
		template("T_LIST", "productlist", "productlist", "list", "/deploy/default/T_LIST/");
		template("T_ACLIST", "aclist", "aclist", "aclist", "/deploy/default/T_ACLIST/");
		FileUtils.copyDirectory(new File(TEMPLATES + "line"), new File(WEB + "deploy/default/SUB_T_LIST_S_LINE"));
		jdbc.update("insert into YX_AC_SUB_TEMPLATES (ID, PARENT_ID, TEMPLATE_NAME, IS_AVAILABLE, FILE_STYLE_DIR, FILE_MODULE)"
				+ " values ('S_LINE', 'T_LIST', 'One row', 'y', '/deploy/default/SUB_T_LIST_S_LINE/', 'line')");
		jdbc.update("insert into YX_ACTIVITY_TYPE (AC_TYPE_CODE, AC_TYPE_NAME, STATUS) values ('sale', 'Sale', 'on')");
		jdbc.update("insert into YX_PLATFORM (ID, CODE, NAME, STATE) values ('P1', 'web', 'Web', '1')");
	}

	private void template(String id, String folder, String type, String module, String dir) throws Exception {
		FileUtils.copyDirectory(new File(TEMPLATES + folder), new File(WEB + dir));
		jdbc.update("insert into YX_AC_TEMPLATES (ID, TEMPLATE_NAME, TEMPLATE_TYPE, IS_AVAILABLE, IS_DEFAULT, FILE_STYLE_DIR, FILE_MODULE)"
				+ " values (?, ?, ?, 'y', 'y', ?, ?)", id, "Template " + id, type, dir, module);
	}

	/** An activity of type sale in the given state, from yesterday to tomorrow, with the product-list template. */
	protected void activity(String id, String state, String company, String folder) {
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, AC_NAME, AC_TYPE, STATE, BEGIN_TIME, END_TIME, CITY_CODE, COMPANY_ID,"
				+ " PT_MODULE_ID, AC_PUBLISH_FOLDER) values (?, ?, ?, 'sale', ?, sysdate - 1, sysdate + 1, '098_050', ?, 'T_LIST', ?)",
				id, "code-" + id, "Activity " + id, state, company, folder);
	}

	/** A product row of the activity with its products (id:name:price each), in this order. */
	protected void line(String id, String acId, int lineNum, String... products) {
		StringBuilder style = new StringBuilder();
		for (int i = 0; i < products.length; i++) {
			String[] p = products[i].split(":");
			jdbc.update("insert into YX_AC_PRODUCT (ID, PRODUCT_ID, AC_PRODUCT_NAME, AC_PRIZE, AC_PRODUCT_LINK, SERIALNUM) values (?, ?, ?, ?, ?, ?)",
					p[0], "PR" + p[0], p[1], Long.valueOf(p[2]), "http://shop/" + p[0], i + 1);
			style.append(p[0]).append(":default;");
			jdbc.update("insert into YX_AC_CONTENT_STYLE (ID, AC_ID, DATA_ID, DATA_TYPE, CONTENT_TYPE, CONTENT_CODE, STYLE_VALUE, HTML_HEAD, HTML_END)"
					+ " values (?, ?, ?, 'd_acproduct', 't_native', 'acProductName', 's_color:#009900;', '<span style=''color:#009900;''>', '</span>')",
					"CS" + p[0], acId, p[0]);
		}
		jdbc.update("insert into YX_AC_PRODUCT_LINE_STYLE (ID, AC_ID, LINE_NUM, PRODUCT_ID_STYLE, COLUMNS, LINE_TEMPLATE) values (?, ?, ?, ?, '2', 'S_LINE')",
				id, acId, lineNum, style.toString());
	}

	/** Signs in the merchant shop01 of company C1 (the sign-in stand-in's start screen is not a merchant's). */
	protected void signInMerchant() {
		jdbc.update("insert into YX_PRODUCT_COMPANY (ID, COMPANY_NUM, COMPANY_NAME) values ('C1', 'shop01', 'Shop 01')");
		try {
			newSession("shop01");
		} catch (IllegalStateException e) {
			// signed in, sent away from the start screen
		}
	}

	/** A parameter name that makes postFile send the pair as a file part of the given file name. */
	protected static String file(String field, String fileName) {
		return field + "\"; filename=\"" + fileName;
	}

	/** The folders of the web root the deploy pages write, removed after the tests when they were not there before. */
	private static final String[] WRITTEN = { "deploy", "cms", "uploadimages", "common/upload" };
	private static boolean[] existed;

	@BeforeClass
	public static void noteFolders() {
		existed = new boolean[WRITTEN.length];
		for (int i = 0; i < WRITTEN.length; i++) {
			existed[i] = new File(WEB + WRITTEN[i]).exists();
		}
	}

	@AfterClass
	public static void removeFolders() {
		for (int i = 0; i < WRITTEN.length; i++) {
			if (!existed[i]) {
				FileUtils.deleteQuietly(new File(WEB + WRITTEN[i]));
			}
		}
		FileUtils.deleteQuietly(new File("target/cmspublish"));
	}

	/** Starts the servlets of web.xml the deploy pages need, as web.xml names them, once. */
	protected static void startServer() throws Exception {
		if (server != null) {
			return;
		}
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
		handler.setContextPath(CONTEXT);
		handler.setResourceBase(WEB);
		handler.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(WEB + "WEB-INF/web.xml"));
		NodeList mappings = xml.getElementsByTagName("servlet-mapping");
		NodeList servlets = xml.getElementsByTagName("servlet");
		for (int i = 0; i < mappings.getLength(); i++) {
			Element m = (Element) mappings.item(i);
			String name = text(m, "servlet-name");
			if (!"app deployPage deployContent".contains(name)) {
				continue;
			}
			for (int j = 0; j < servlets.getLength(); j++) {
				Element s = (Element) servlets.item(j);
				if (name.equals(text(s, "servlet-name"))) {
					ServletHolder holder = new ServletHolder(name, (Servlet) Class.forName(text(s, "servlet-class")).newInstance());
					handler.addServlet(holder, text(m, "url-pattern"));
				}
			}
		}
		server.setHandler(handler);
		server.start();
		port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		YxAcProductLineStyleBPO bpo = (YxAcProductLineStyleBPO) context.getBean("myYxAcProductLineStyleBPO");
		bpo.setUrl(bpo.getUrl().replace(":8080/", ":" + port + "/"));
	}

	private static String text(Element e, String tag) {
		return e.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		if (server != null) {
			server.stop();
			server = null;
			YxAcProductLineStyleBPO bpo = (YxAcProductLineStyleBPO) context.getBean("myYxAcProductLineStyleBPO");
			bpo.setUrl(bpo.getUrl().replace(":" + port + "/", ":8080/"));
		}
	}

	/** The body of a GET of path (under the context) from the embedded server, with the session cookie where one is given. */
	protected static String get(String path, String... cookie) throws Exception {
		URLConnection connection = new URL("http://127.0.0.1:" + port + CONTEXT + path).openConnection();
		for (String c : cookie) {
			connection.setRequestProperty("Cookie", c);
		}
		InputStream in = connection.getInputStream();
		try {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}
}
