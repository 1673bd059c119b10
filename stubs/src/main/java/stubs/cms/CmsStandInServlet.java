/* Part of the stand-in for the CMS (see CmsStandIn): its HTTP address, /standin/cms. */
package stubs.cms;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * A POST with the parameter datexml is handed to the CMS stand-in (bean cmsStandIn), which answers it;
 * a GET shows, as text, the documents it has accepted and the calls so far.
 */
public class CmsStandInServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		CmsStandIn cms = (CmsStandIn) WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext())
				.getBean("cmsStandIn");
		request.setCharacterEncoding("UTF-8");
		PrintWriter out;
		if ("POST".equals(request.getMethod())) {
			String answer = cms.take(request.getParameter("datexml"));
			response.setContentType("text/xml; charset=UTF-8");
			out = response.getWriter();
			out.print(answer);
			return;
		}
		response.setContentType("text/plain; charset=UTF-8");
		out = response.getWriter();
		out.println("documents accepted:");
		for (Map<String, String> doc : cms.getReceived()) {
			out.println(doc);
		}
		out.println("calls:");
		for (String call : cms.getCalls()) {
			out.println(call);
		}
	}
}
