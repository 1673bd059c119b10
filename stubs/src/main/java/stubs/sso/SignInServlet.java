/* Stand-in for the sign-in service (the portal's sign-in and the BMS SSO, not available): it signs in a
   local user of the setting file sso-standin.properties, without a password, and hands the user to the
   program the way the real service does. */
package stubs.sso;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import com.melrolix.bms.client.bean.User;
import com.melrolix.cache.ICache;
import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.common.BmsClientCons;

/**
 * /sso/login[?login=name] signs in the user named by the setting's login (or by the parameter): it
 * writes the portal's two cache entries (a sessionId to a uuId, the uuId to the user's JSON, userId
 * and userType as UserLevelAuthFilter reads them), puts the BMS User into a new session under the
 * bmsClient sessionUserName, and sends the browser to the setting's start screen with
 * ?sessionId=..&amp;uuId=.., where UserLevelAuthFilter takes the user.
 * <p>
 * /sso/credential[?login=name] answers the BMS credential of that user for SingleLoginFilter, ready
 * to follow c_= in a URL: the XML &lt;root&gt;&lt;u lName=".." rName=".."/&gt;&lt;/root&gt;, URL-encoded,
 * encrypted with DESede under the init parameter desKey (SingleLoginFilter's), Base64, URL-encoded;
 * and URL-encoded once more for the query string. SingleLoginFilter undoes these steps in turn.
 */
public class SignInServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private String desKey;

	public void init() throws ServletException {
		desKey = getInitParameter("desKey");
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
			IOException {
		String login = request.getParameter("login");
		if (login == null || login.length() == 0) {
			login = LocalUsers.defaultLogin();
		}
		if (!LocalUsers.exists(login)) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, "no user " + login + " in sso-standin.properties");
			return;
		}
		if ("/login".equals(request.getPathInfo())) {
			response.sendRedirect(request.getContextPath() + signIn(request, login));
		} else if ("/credential".equals(request.getPathInfo())) {
			response.setContentType("text/plain;charset=UTF-8");
			response.getWriter().print(URLEncoder.encode(credential(login), "UTF-8"));
		} else {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,
			IOException {
		doGet(request, response);
	}

	/** Signs the user in, in a new session; gives the start screen's path with the portal's parameters. */
	static String signIn(HttpServletRequest request, String login) {
		HttpSession old = request.getSession(false);
		if (old != null) {
			old.invalidate();
		}
		HttpSession session = request.getSession(true);
		String sessionId = newId();
		String uuId = newId();
		JSONObject user = new JSONObject();
		user.put("userId", login);
		user.put("userType", LocalUsers.grade(login));
		ICache cache = CacheFactory.getCache();
		cache.put(sessionId, uuId);
		cache.put(uuId, user.toString());
		session.setAttribute(BmsClientCons.getSessUserKey(), LocalUsers.user(login));
		return LocalUsers.start() + "?sessionId=" + sessionId + "&uuId=" + uuId;
	}

	/** The value of the c_ parameter (as the program reads it) that signs the user in. */
	String credential(String login) throws IOException {
		User user = LocalUsers.user(login);
		String xml = "<root><u lName=\"" + attribute(login) + "\" rName=\"" + attribute(user.getUserRealName())
				+ "\"/></root>";
		try {
			Cipher cipher = Cipher.getInstance("DESede");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(desKey.getBytes("UTF-8"), "DESede"));
			byte[] sealed = cipher.doFinal(URLEncoder.encode(xml, "UTF-8").getBytes("UTF-8"));
			return URLEncoder.encode(Base64.getEncoder().encodeToString(sealed), "UTF-8");
		} catch (java.security.GeneralSecurityException e) {
			throw new IOException("cannot encrypt with desKey: " + e.getMessage(), e);
		}
	}

	private static String attribute(String value) {
		return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
