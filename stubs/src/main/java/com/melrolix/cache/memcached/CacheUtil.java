/* Stand-in for the maker's memcached client class com.melrolix.cache.memcached.CacheUtil (not available). */
package com.melrolix.cache.memcached;

import com.melrolix.cache.ICacheManager;

public class CacheUtil {

	/** A new cache manager of the named class, serving caches of the given type. */
	public static ICacheManager<?> getCacheManager(Class<?> cacheType, String managerClassName) {
		try {
			return (ICacheManager<?>) Class.forName(managerClassName).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("no cache manager " + managerClassName, e);
		}
	}
}
