/* Stand-in for the maker's framework class com.melrolix.common.util.UUID (not available). */
package com.melrolix.common.util;

/**
 * Key generator: 32 hex digits of a random UUID.
 */
public class UUID {

	public static String getUUID() {
		return java.util.UUID.randomUUID().toString().replace("-", "");
	}
}
