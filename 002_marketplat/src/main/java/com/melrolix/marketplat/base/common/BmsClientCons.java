/*
 * Reads bmsClient.sessionUserName once at class load and returns it as the session key for the BMS
 * user, defaulting to "_SESSION_USER" when unset.
 */
package com.melrolix.marketplat.base.common;

import com.melrolix.common.config.GlobalConfig;

public abstract class BmsClientCons {
  private static final String ROOT_CONFIG_KEY = "bmsClient";
  private static final String SESSION_USER = GlobalConfig.getProperty(ROOT_CONFIG_KEY,
                                                                      "sessionUserName");

  public static final String getSessUserKey() {
    return SESSION_USER == null ? "_SESSION_USER" : SESSION_USER;
  }
}
