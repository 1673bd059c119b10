/* Stand-in for the maker's memcached client interface com.melrolix.cache.IMemcachedCache (not available). */
package com.melrolix.cache;

public interface IMemcachedCache extends ICache<String, Object> {
}
