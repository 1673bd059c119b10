/*
 * Names the cache regions used elsewhere and lazily builds one shared memcached client. getCache
 * is the only entry point. The first caller to find no client takes a class lock, starts a
 * memcached manager from memcached.xml and stores its "mclient0" client. Every later call returns
 * that stored instance without locking.
 */
package com.melrolix.marketplat.base.cache;

import com.melrolix.cache.ICache;
import com.melrolix.cache.ICacheManager;
import com.melrolix.cache.IMemcachedCache;
import com.melrolix.cache.memcached.CacheUtil;
import com.melrolix.cache.memcached.MemcachedCacheManager;

/**
 * 缓存管理器
 * 
 */
@SuppressWarnings({"deprecation", "unchecked"})
public class CacheFactory {
    public static String CACHE_PLATFORM = "YX_PLATFORM";
    public static String CACHE_AC_PLATFORM = "YX_AC_PLATFORM";
    public static String CACHE_ACTIVITY = "YX_ACTIVITY";
    public static String CACHE_AC_PERCOND = "YX_AC_PRECONDTION";
    public static String CACHE_PRECOND_CONFIG = "YX_PRECOND_CONFIG";
    public static String CACHE_AC_TARGET_USER = "YX_AC_TARGETUSER";
    public static String CACHE_AC_BACK_USER = "YX_AC_BACKUSER";
    public static String CACHE_AC_COMM_BACK_USER = "YX_AC_COMM_BACKUSER";
    public static String CACHE_AC_AREA = "YX_AC_AREA";
    public static String CACHE_AREA_AC_AREA = "YX_AREA_AC_AREA";
    public static String CACHE_AREA_CODE_WB = "YX_AREA_CODE_WB";
    public static String CACHE_AC_PREC_OPP = "YX_AC_PREC_OPP";
    public final static String CACHE_PRIZE_DR_TYPE = "YX_PRIZE_DR_TYPE";
    public final static String CACHE_PRIZE_PRODUCT = "YX_PRIZE_PRODUCT";
    public final static String CACHE_PRIZE_WIN = "YX_PRIZE_WIN_LIST";
    public final static String CACHE_AREA_AC_AREA2 = "YX_AREA_AC_AREA_LT2";//面向地市筛选参数配置
    public final static String CACHE_UMAIL_INFO = "YX_USER_MAIL_INFO";//全流程：移动邮箱站内消息
    public final static String CACHE_AC_WB = "YX_AC_WB";//活动或子活动内容管理
    public final static String CACHE_PP_EMAP_WB = "YX_PP_EMAP_WB";//权益发放内容管理
    // Volatile so that a thread skipping the lock still sees a fully built client through the
    // double-checked read.
    private static volatile ICache cache = null;
    private static ICacheManager<IMemcachedCache> manager;

    public static ICache getCache() {
        if (cache == null) {
            synchronized (CacheFactory.class) {
                // This second check stops a thread that waited on the lock from starting another
                // manager after the first thread finished.
                if (cache == null) {
                    getInstance();
                }
            }
        }

        return cache;
    }

    // Called only under the class lock from getCache; it assigns the shared field instead of
    // returning a value.
    private static void getInstance() {
        ICacheManager<IMemcachedCache> manager = (ICacheManager<IMemcachedCache>) CacheUtil.getCacheManager(IMemcachedCache.class,
                MemcachedCacheManager.class.getName());
        manager.setConfigFile("memcached.xml");
        manager.setResponseStatInterval(5000);
        // The manager is started before a client is taken from it; if any step throws, cache stays
        // null and the next getCache call tries again.
        manager.start();
        cache = (ICache) manager.getCache("mclient0");
    }

}
