package com.melrolix.marketplat.test;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.struts.action.ActionServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.melrolix.common.config.GlobalConfig;

/**
 * The program as web.xml joins it: the Spring context (H2 in memory), the filters of web.xml, and the
 * Struts ActionServlet with its struts-config files (it and the other servlets of web.xml, e.g. the sign-in
 * stand-in, as web.xml declares them). One user session per test, signed in through the sign-in
 * stand-in as its own user.
 */
public abstract class ScreenTestBase {

	/** The views that end a save, and an error. */
	protected static final String COMMON = "/WEB-INF/jsp/common/commonMapping.jsp";
	protected static final String ERROR = "/WEB-INF/jsp/common/error.jsp";

	/** The context path the program is served under (mvn jetty:run): the code names things after it. */
	protected static final String CONTEXT = "/marketplat";

	private static final String WEB_XML = "src/main/webapp/WEB-INF/web.xml";

	protected static XmlWebApplicationContext context;
	protected static ActionServlet servlet;
	protected static JdbcTemplate jdbc;
	protected MockHttpSession session;
	protected MockHttpServletRequest request;
	protected MockHttpServletResponse response;

	/** The filters of web.xml with their url-patterns, in the order of its filter-mappings. */
	private static final List<Object[]> filters = new ArrayList<Object[]>();
	/** The servlets of web.xml: url-pattern to servlet-name; name to declaration; those started. */
	private static final Map<String, String> servletMappings = new HashMap<String, String>();
	private static final Map<String, Element> servletDeclarations = new HashMap<String, Element>();
	private static final Map<String, Servlet> servlets = new HashMap<String, Servlet>();
	private static MockServletContext webContext;

	@BeforeClass
	public static void startProgram() throws Exception {
		if (context != null) {
			return;
		}
		System.setProperty("jdbc.url", "jdbc:h2:mem:marketplat;MODE=Oracle;DB_CLOSE_DELAY=-1;DEFAULT_NULL_ORDERING=HIGH");
		MockServletContext servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		context = new XmlWebApplicationContext();
		context.setServletContext(servletContext);
		context.setConfigLocation("classpath*:applicationContext*.xml");
		context.refresh();
		servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
		jdbc = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
		webContext = servletContext;
		readWebXml(servletContext);
		servlet = (ActionServlet) servletNamed("action");
	}

	/** Builds the filters as web.xml declares them and notes its servlets (started on first use). */
	private static void readWebXml(MockServletContext servletContext) throws Exception {
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(WEB_XML));
		Map<String, Filter> declared = new HashMap<String, Filter>();
		NodeList list = xml.getElementsByTagName("filter");
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			MockFilterConfig config = new MockFilterConfig(servletContext, text(e, "filter-name"));
			NodeList params = e.getElementsByTagName("init-param");
			for (int j = 0; j < params.getLength(); j++) {
				Element p = (Element) params.item(j);
				config.addInitParameter(text(p, "param-name"), text(p, "param-value"));
			}
			Filter filter = (Filter) Class.forName(text(e, "filter-class")).newInstance();
			filter.init(config);
			declared.put(config.getFilterName(), filter);
		}
		list = xml.getElementsByTagName("filter-mapping");
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			filters.add(new Object[] { text(e, "url-pattern"), declared.get(text(e, "filter-name")) });
		}
		list = xml.getElementsByTagName("servlet");
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			servletDeclarations.put(text(e, "servlet-name"), e);
		}
		list = xml.getElementsByTagName("servlet-mapping");
		for (int i = 0; i < list.getLength(); i++) {
			Element e = (Element) list.item(i);
			servletMappings.put(text(e, "url-pattern"), text(e, "servlet-name"));
		}
	}

	private static String text(Element e, String tag) {
		return e.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	/** Whether a url-pattern of web.xml takes the path (exact, "/dir/*", "*.ext" or "/*"). */
	private static boolean matches(String pattern, String path) {
		if (pattern.startsWith("*.")) {
			return path.endsWith(pattern.substring(1));
		}
		if (pattern.endsWith("/*")) {
			String dir = pattern.substring(0, pattern.length() - 2);
			return path.equals(dir) || path.startsWith(dir + "/");
		}
		return pattern.equals(path);
	}

	/** The servlet-mapping that takes the path: exact, else the longest "/dir/*", else "*.ext". */
	private static String servletPattern(String path) {
		String best = null;
		for (String pattern : servletMappings.keySet()) {
			if (!matches(pattern, path)) {
				continue;
			}
			if (pattern.equals(path)) {
				return pattern;
			}
			if (best == null || best.startsWith("*.") || (pattern.endsWith("/*") && pattern.length() > best.length())) {
				best = pattern;
			}
		}
		return best;
	}

	private static Servlet servletNamed(String name) throws Exception {
		Servlet started = servlets.get(name);
		if (started == null) {
			Element e = servletDeclarations.get(name);
			MockServletConfig config = new MockServletConfig(webContext, name);
			NodeList params = e.getElementsByTagName("init-param");
			for (int j = 0; j < params.getLength(); j++) {
				Element p = (Element) params.item(j);
				config.addInitParameter(text(p, "param-name"), text(p, "param-value"));
			}
			started = (Servlet) Class.forName(text(e, "servlet-class")).newInstance();
			started.init(config);
			servlets.put(name, started);
		}
		return started;
	}

	/** A new session, signed in through the sign-in stand-in as its own user (sso-standin.properties). */
	@Before
	public void newSession() {
		newSession("");
	}

	/**
	 * A new session signed in through the sign-in stand-in (/sso/login) as the stand-in's user login
	 * ("" its own user), following its redirect to the start screen, where the filter takes the user;
	 * null: a new session that nobody signed in to.
	 */
	protected void newSession(String login) {
		session = new MockHttpSession(servlet.getServletContext());
		if (login == null) {
			return;
		}
		try {
			post("/sso/login", "login", login);
			session = (MockHttpSession) request.getSession();
			String to = response.getRedirectedUrl();
			if (to == null) {
				throw new IllegalStateException("the sign-in stand-in refused " + login + ": " + response.getErrorMessage());
			}
			List<String> params = new ArrayList<String>();
			int query = to.indexOf('?');
			for (String pair : to.substring(query + 1).split("&")) {
				params.add(pair.substring(0, pair.indexOf('=')));
				params.add(java.net.URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
			}
			post(to.substring(CONTEXT.length(), query), params.toArray(new String[params.size()]));
			if (response.getRedirectedUrl() != null) {
				throw new IllegalStateException("not signed in: " + response.getRedirectedUrl());
			}
		} catch (Exception e) {
			throw new IllegalStateException("sign-in failed", e);
		}
	}

	/** Posts name/value pairs to path (e.g. "/yxsystoken/queryYxSysToken.do"); returns the forward's path. */
	protected String post(String path, String... params) throws Exception {
		request = new MockHttpServletRequest(servlet.getServletContext(), "POST", CONTEXT + path);
		request.setContextPath(CONTEXT);
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return run(path);
	}

	/** Posts a multipart body: one file under fileField, then name/value pairs; returns the forward's path. */
	protected String postFile(String path, String fileField, String fileName, byte[] content, String... params)
			throws Exception {
		String boundary = "----marketplat";
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		for (int i = 0; i < params.length; i += 2) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + params[i] + "\"\r\n\r\n"
					+ params[i + 1] + "\r\n").getBytes("UTF-8"));
		}
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\""
				+ fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		body.write(content);
		body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		request = new MockHttpServletRequest(servlet.getServletContext(), "POST", CONTEXT + path);
		request.setContextPath(CONTEXT);
		request.setSession(session);
		request.setContentType("multipart/form-data; boundary=" + boundary);
		request.setCharacterEncoding("UTF-8");
		request.setContent(body.toByteArray());
		return run(path);
	}

	/**
	 * Runs the request through the filters of web.xml that take its path, then the servlet that web.xml
	 * maps it to (none: 404); returns the forward's path.
	 */
	protected String run(String path) throws Exception {
		response = new MockHttpServletResponse();
		final List<Filter> chain = new ArrayList<Filter>();
		for (Object[] f : filters) {
			if (matches((String) f[0], path)) {
				chain.add((Filter) f[1]);
			}
		}
		String pattern = servletPattern(path);
		final Servlet end = pattern == null ? null : servletNamed(servletMappings.get(pattern));
		if (pattern != null && pattern.endsWith("/*")) {
			request.setServletPath(pattern.substring(0, pattern.length() - 2));
			request.setPathInfo(path.length() > pattern.length() - 2 ? path.substring(pattern.length() - 2) : null);
		} else {
			request.setServletPath(path);
		}
		new FilterChain() {
			private int next;

			public void doFilter(ServletRequest req, ServletResponse res) throws java.io.IOException, ServletException {
				if (next < chain.size()) {
					chain.get(next++).doFilter(req, res, this);
				} else if (end != null) {
					end.service(req, res);
				} else {
					((HttpServletResponse) res).sendError(HttpServletResponse.SC_NOT_FOUND);
				}
			}
		}.doFilter(request, response);
		return response.getForwardedUrl();
	}

	/** The settings a test changed ("config key"), with their values before; put back after each test. */
	private final Map<String, String> settingsBefore = new HashMap<String, String>();

	/** Sets a setting of config (e.g. base.extend) for this test; null removes it (GlobalConfig reads its files once). */
	@SuppressWarnings("unchecked")
	protected void setting(String config, String key, String value) throws Exception {
		GlobalConfig.getProperty(config, key);
		Field configs = GlobalConfig.class.getDeclaredField("CONFIGS");
		configs.setAccessible(true);
		Properties settings = ((Map<String, Properties>) configs.get(null)).get(config);
		if (!settingsBefore.containsKey(config + " " + key)) {
			settingsBefore.put(config + " " + key, settings.getProperty(key));
		}
		if (value == null) {
			settings.remove(key);
		} else {
			settings.setProperty(key, value);
		}
	}

	@After
	public void settingsBack() throws Exception {
		for (Map.Entry<String, String> e : new HashMap<String, String>(settingsBefore).entrySet()) {
			String[] name = e.getKey().split(" ");
			setting(name[0], name[1], e.getValue());
		}
		settingsBefore.clear();
	}

	/**
	 * Serves servlets (url-pattern, servlet, url-pattern, servlet, ...) under CONTEXT, with the program's
	 * Spring context, on a free local port (port(server)); the caller stops it.
	 */
	protected static Server serve(Object... patternsAndServlets) throws Exception {
		Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler handler = new ServletContextHandler();
		handler.setContextPath(CONTEXT);
		handler.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
		for (int i = 0; i < patternsAndServlets.length; i += 2) {
			handler.addServlet(new ServletHolder((Servlet) patternsAndServlets[i + 1]), (String) patternsAndServlets[i]);
		}
		server.setHandler(handler);
		server.start();
		return server;
	}

	protected static int port(Server server) {
		return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	protected Object attr(String name) {
		return request.getAttribute(name);
	}
}
