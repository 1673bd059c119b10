/*
 * Reads the activity user DTO setting from configuration once, when the class is loaded.
 */
package com.melrolix.marketplat.common;

import com.melrolix.common.config.GlobalConfig;

public final class PropertiesConstants {
	
	  public final static String AC_USER_DTO=GlobalConfig.getProperty("bese.extend", "activity.user.dto");

}
