/* Stand-in for the maker's memcached client interface com.melrolix.cache.ICache (not available). */
package com.melrolix.cache;

public interface ICache<K, V> {

	V get(Object key);

	V put(K key, V value);

	V remove(Object key);
}
