/*
 * Holds the cache-key prefix that CacheBuyingFacade builds activity product keys from, read once
 * from the base.extend configuration when the class loads.
 */
package com.melrolix.marketplat.subject.cache.model.dto;

import com.melrolix.common.config.GlobalConfig;

public final class CacheBuyConstants {
	public static final String CAN_USE_SB_PRO = GlobalConfig.getProperty("base.extend", "can.use.pro.sb.key");
}
