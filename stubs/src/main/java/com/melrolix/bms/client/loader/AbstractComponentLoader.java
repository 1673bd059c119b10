/* Stand-in for the BMS sign-in client's class com.melrolix.bms.client.loader.AbstractComponentLoader (not available). */
package com.melrolix.bms.client.loader;

import com.melrolix.bms.client.auth.IBmsService;
import com.melrolix.bms.client.sso.SSOLoginAction;

/**
 * Hands out the parts of the BMS client: its look-up service and its sign-in.
 */
public abstract class AbstractComponentLoader {

	public abstract IBmsService getBmsService();

	public abstract SSOLoginAction getSSOLoginAction();
}
