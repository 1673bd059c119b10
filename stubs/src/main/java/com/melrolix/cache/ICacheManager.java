/* Stand-in for the maker's memcached client interface com.melrolix.cache.ICacheManager (not available). */
package com.melrolix.cache;

public interface ICacheManager<T> {

	void setConfigFile(String configFile);

	void setResponseStatInterval(int millis);

	void start();

	T getCache(String name);
}
