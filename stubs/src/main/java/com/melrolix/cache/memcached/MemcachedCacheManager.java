/* Stand-in for the maker's memcached client: the caches live in this process, one map per client
   name, instead of on memcached servers. */
package com.melrolix.cache.memcached;

import java.util.concurrent.ConcurrentHashMap;

import com.melrolix.cache.ICacheManager;
import com.melrolix.cache.IMemcachedCache;

public class MemcachedCacheManager implements ICacheManager<IMemcachedCache> {

	private final ConcurrentHashMap<String, IMemcachedCache> caches = new ConcurrentHashMap<String, IMemcachedCache>();

	public void setConfigFile(String configFile) {
	}

	public void setResponseStatInterval(int millis) {
	}

	public void start() {
	}

	public IMemcachedCache getCache(String name) {
		IMemcachedCache cache = caches.get(name);
		if (cache == null) {
			caches.putIfAbsent(name, new MemoryCache());
			cache = caches.get(name);
		}
		return cache;
	}

	static class MemoryCache implements IMemcachedCache {

		private final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<String, Object>();

		public Object get(Object key) {
			return map.get(key);
		}

		public Object put(String key, Object value) {
			return map.put(key, value);
		}

		public Object remove(Object key) {
			return map.remove(key);
		}
	}
}
