/* Stand-in for the BMS sign-in client's class com.melrolix.bms.client.loader.ComponentLoaderFactory (not available):
   the look-ups answer from the users and departments of the sign-in stand-in's setting (stubs.sso.LocalUsers). */
package com.melrolix.bms.client.loader;

import com.melrolix.bms.client.auth.IBmsService;
import com.melrolix.bms.client.sso.SSOLoginAction;

import stubs.sso.LocalBmsService;

/**
 * The BMS client of this program.
 */
public class ComponentLoaderFactory {

	private static final AbstractComponentLoader LOADER = new AbstractComponentLoader() {

		private final IBmsService bmsService = new LocalBmsService();
		private final SSOLoginAction ssoLoginAction = new SSOLoginAction();

		public IBmsService getBmsService() {
			return bmsService;
		}

		public SSOLoginAction getSSOLoginAction() {
			return ssoLoginAction;
		}
	};

	public static AbstractComponentLoader getCurrentComponentLoader() {
		return LOADER;
	}
}
