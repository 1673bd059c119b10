/* Stand-in for the BMS sign-in client's class com.melrolix.bms.client.sso.SSOLoginAction (not available). */
package com.melrolix.bms.client.sso;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.melrolix.bms.client.bean.User;
import com.melrolix.marketplat.base.common.BmsClientCons;

/**
 * The signed-in BMS user of a request: the User that the sign-in put into the session under the
 * bmsClient setting sessionUserName.
 */
public class SSOLoginAction {

	/** The signed-in user, or null. */
	public User getCurrentUser(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		return session == null ? null : (User) session.getAttribute(BmsClientCons.getSessUserKey());
	}
}
