/*
 * Loads once, at class initialization, the configured cache-key prefix for available group-buy
 * products.
 */
package com.melrolix.marketplat.groupon.cache.model.dto;

import com.melrolix.common.config.GlobalConfig;

public final class GroupBuyConstants {
	/**
	 * 可用的团购商品的key
	 */
	public static final String CAN_USE_PRO = GlobalConfig.getProperty("groupon.groupextend","can.use.pro.key");
}
