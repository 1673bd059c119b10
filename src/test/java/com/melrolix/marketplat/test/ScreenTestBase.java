package com.melrolix.marketplat.test;

import javax.servlet.ServletException;

import org.apache.struts.action.ActionServlet;
import org.junit.Before;
import org.junit.BeforeClass;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;

/**
 * The program as web.xml joins it: the Spring context (H2 in memory) and the Struts ActionServlet
 * with struts-config.xml. One user session per test.
 */
public abstract class ScreenTestBase {

	/** The views that end a save, and an error. */
	protected static final String COMMON = "/WEB-INF/jsp/common/commonMapping.jsp";
	protected static final String ERROR = "/WEB-INF/jsp/common/error.jsp";

	protected static XmlWebApplicationContext context;
	protected static ActionServlet servlet;
	protected static JdbcTemplate jdbc;
	protected MockHttpSession session;
	protected MockHttpServletRequest request;
	protected MockHttpServletResponse response;

	@BeforeClass
	public static void startProgram() throws ServletException {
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
		MockServletConfig config = new MockServletConfig(servletContext, "action");
		config.addInitParameter("config", "/WEB-INF/struts-config.xml,/WEB-INF/struts-config-catalog.xml,/WEB-INF/struts-config-interface.xml,/WEB-INF/struts-config-area.xml,/WEB-INF/struts-config-extprop.xml,/WEB-INF/struts-config-precondition.xml,/WEB-INF/struts-config-accondition.xml,/WEB-INF/struts-config-actuser.xml,/WEB-INF/struts-config-precondopp.xml,/WEB-INF/struts-config-activity.xml");
		config.addInitParameter("convertNull", "true");
		servlet = new ActionServlet();
		servlet.init(config);
		jdbc = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
	}

	@Before
	public void newSession() {
		session = new MockHttpSession(servlet.getServletContext());
	}

	/** Posts name/value pairs to path (e.g. "/yxsystoken/queryYxSysToken.do"); returns the forward's path. */
	protected String post(String path, String... params) throws Exception {
		request = new MockHttpServletRequest(servlet.getServletContext(), "POST", path);
		request.setServletPath(path);
		request.setSession(session);
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response.getForwardedUrl();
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
		request = new MockHttpServletRequest(servlet.getServletContext(), "POST", path);
		request.setServletPath(path);
		request.setSession(session);
		request.setContentType("multipart/form-data; boundary=" + boundary);
		request.setCharacterEncoding("UTF-8");
		request.setContent(body.toByteArray());
		response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response.getForwardedUrl();
	}

	protected Object attr(String name) {
		return request.getAttribute(name);
	}
}
