/*
 * Reads the platform activity cache key from global config once, when the class loads.
 */
package com.melrolix.marketplat.base.cache;

import com.melrolix.common.config.GlobalConfig;

/**
 * 缓存常量
 * 
 */
public final class CacheConst {
    public static final String PLAT_AC_KEY = GlobalConfig.getProperty("base.extend", "activity.plat.ac");
}
