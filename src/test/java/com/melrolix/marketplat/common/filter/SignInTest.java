/*
 * Checks signing in through the program's filters and the /sso/login and /sso/credential servlets,
 * run as web.xml joins them by ScreenTestBase. The /sso/login page redirects to an admin screen
 * carrying a sessionId and uuId pair, which the filter accepts once, storing the user in the
 * session under AC_SESSION_USER. Other tests cover refusal without sign-in, a merchant tied to its
 * company row, a credential posted to /app, and the area code and area tree of the signed-in user.
 * Each test begins with empty company and area tables and with the cached area entry removed.
 */
package com.melrolix.marketplat.common.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URLDecoder;

import org.junit.Before;
import org.junit.Test;

import com.melrolix.marketplat.base.cache.CacheFactory;
import com.melrolix.marketplat.base.common.AreaCodeUtil;
import com.melrolix.marketplat.base.extbase.util.ActivityUser;
import com.melrolix.marketplat.test.ScreenTestBase;

public class SignInTest extends ScreenTestBase {

	/**
	 * The admin screen that /sso/login redirects to and that the tests post the pair to.
	 */
	private static final String SCREEN = "/yxsystoken/queryYxSysToken.do";
	/**
	 * Redirect URLs include the context path, so the expected one does too.
	 */
	private static final String FILTER_ERROR = CONTEXT + "/common/filterError.jsp";

	@Before
	public void emptyTables() {
		jdbc.update("delete from YX_PRODUCT_COMPANY");
		jdbc.update("delete from YX_AREA_CODE_WB");
		CacheFactory.getCache().remove(CacheFactory.CACHE_AREA_CODE_WB);
	}

	private ActivityUser user() {
		return (ActivityUser) session.getAttribute("AC_SESSION_USER");
	}

	/** Signs login in at the stand-in in a session nobody signed in to; gives its redirect's query. */
	private String standInSignIn(String login) throws Exception {
		// The session signed in by the base class's @Before is replaced by one nobody signed in
		// to.
		newSession(null);
		post("/sso/login", "login", login);
		// The session is taken from the request after the post; a mock request makes a new session
		// if the one it was given was invalidated.
		session = (org.springframework.mock.web.MockHttpSession) request.getSession();
		String to = response.getRedirectedUrl();
		assertTrue(to, to.startsWith(CONTEXT + SCREEN + "?sessionId="));
		// Gives the query only, e.g. "sessionId=...&uuId=...".
		return to.substring(to.indexOf('?') + 1);
	}

	private String param(String query, String name) {
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				// The value is returned as it stands, not URL-decoded.
				return pair.substring(name.length() + 1);
			}
		}
		// A name that is not in the query gives null.
		return null;
	}

	@Test
	public void anAdminScreenWithoutSignInRedirects() throws Exception {
		newSession(null);
		assertNull(post(SCREEN));
		assertEquals(FILTER_ERROR, response.getRedirectedUrl());
		// A made-up sessionId and uuId pair does not get past the filter either.
		assertNull(post("/yxplatform/queryYxPlatform.do", "sessionId", "forged", "uuId", "forged"));
		assertEquals(FILTER_ERROR, response.getRedirectedUrl());
		assertNull(user());
	}

	@Test
	public void theStandInSignsInOnce() throws Exception {
		String query = standInSignIn("admin");
		String sessionId = param(query, "sessionId");
		String uuId = param(query, "uuId");
		// Until it is used, the cache maps the sessionId to its uuId.
		assertEquals(uuId, CacheFactory.getCache().get(sessionId));
		assertEquals("/WEB-INF/jsp/token/list.jsp", post(SCREEN, "sessionId", sessionId, "uuId", uuId));
		assertEquals("admin", user().getLoginName());
		assertEquals("1", user().getUserGrade());
		assertEquals("10", user().getUserRole());
		assertEquals("098", user().getProvinceCode());
		// Signing in removed both keys from the cache, so the pair works only once.
		assertNull(CacheFactory.getCache().get(sessionId));
		assertNull(CacheFactory.getCache().get(uuId));
		// the session keeps the user; the used pair signs nobody in again
		assertEquals("/WEB-INF/jsp/token/list.jsp", post(SCREEN));
		// A fresh, unsigned session shows that the pair now fails.
		newSession(null);
		post(SCREEN, "sessionId", sessionId, "uuId", uuId);
		assertEquals(FILTER_ERROR, response.getRedirectedUrl());
	}

	@Test
	public void aMerchantGetsItsCompanyAndOnlyItsScreens() throws Exception {
		// The login shop01 matches C1's COMPANY_NUM; C2 shows that the other company is not
		// picked.
		jdbc.update("insert into YX_PRODUCT_COMPANY (ID, COMPANY_NUM, COMPANY_NAME) values ('C1', 'shop01', 'Shop 01')");
		jdbc.update("insert into YX_PRODUCT_COMPANY (ID, COMPANY_NUM, COMPANY_NAME) values ('C2', 'shop02', 'Shop 02')");
		String query = standInSignIn("shop01");
		// The admin screen is refused to the merchant, yet the filter has already stored its user
		// with company C1.
		assertNull(post(SCREEN, "sessionId", param(query, "sessionId"), "uuId", param(query, "uuId")));
		assertEquals(FILTER_ERROR, response.getRedirectedUrl());
		assertEquals("C1", user().getProductCompanyId());
		assertEquals("2", user().getUserType());
		assertEquals("0", user().getUserRole());
		// a screen of grade 0 in base.extend/user.level.url passes the filter (no screen is mapped there yet)
		post("/comproduct/queryProduct.do");
		// No redirect means the filter let the merchant's screen through.
		assertNull(response.getRedirectedUrl());
	}

	@Test
	public void aCredentialOfTheStandInSignsInAtTheDeployPages() throws Exception {
		newSession(null);
		post("/sso/credential", "login", "staff050");
		// /sso/credential answers with the credential URL-encoded in the body.
		String credential = URLDecoder.decode(response.getContentAsString(), "UTF-8");
		// ForeignLoginFilter's fixed user first; a damaged credential signs nobody in
		post("/app", "c_", credential.substring(4) + "AAAA");
		assertEquals("superman", user().getLoginName());
		// The intact credential replaces the fixed user in the same session.
		post("/app", "c_", credential);
		assertEquals("staff050", user().getLoginName());
		assertEquals("Staff of area 050", user().getUserName());
		assertEquals("098_050", user().getProvinceCode());
		assertEquals("1", user().getUserRole());
		// A second credential in the same session switches the user again.
		post("/sso/credential", "login", "admin");
		post("/app", "c_", URLDecoder.decode(response.getContentAsString(), "UTF-8"));
		assertEquals("admin", user().getLoginName());
	}

	@Test
	public void theAreaCodeIsTheSignedInUsersArea() throws Exception {
		// Area codes join their levels with '_', from province 098 down to district 098_050_0501.
		String[][] areas = { { "098", "全省", "0" }, { "098_050", "城一", "1" }, { "098_050_0501", "城一区", "2" } };
		for (String[] a : areas) {
			// The cast spreads the row into three bind values instead of passing it as one.
			jdbc.update("insert into YX_AREA_CODE_WB (AREA_CODE, AREA_NAME, AREA_LEVEL) values (?, ?, ?)", (Object[]) a);
		}
		// the admin area's user: the province's children only
		post("/yxactivityarea/loadAreaCbtree.do", "areaCode", "098_050");
		// The session is the one signed in before the test, whose area is the admin code 098.
		assertEquals("098", AreaCodeUtil.getLnUserAreaCode(request));
		// The id is the last segment of the code as a number, "0501" giving 501.
		assertEquals("[{\"id\":501,\"text\":\"城一区\"}]", response.getContentAsString());
		// a user of province 050: admin code + province, its own area with the cities below
		newSession("staff050");
		post("/yxactivityarea/loadAreaCbtree.do", "areaCode", "098_050");
		// Here "050" becomes id 50, with its district nested under children.
		assertEquals("098_050", AreaCodeUtil.getLnUserAreaCode(request));
		assertEquals("[{\"children\":[{\"id\":501,\"text\":\"城一区\"}],\"id\":50,\"text\":\"城一\"}]",
				response.getContentAsString());
	}
}
