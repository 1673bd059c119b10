/* Stand-in for the maker's framework class com.melrolix.framework.common.util.UUID (not available). */
package com.melrolix.framework.common.util;

public class UUID {

	public static String getUUID() {
		return com.melrolix.common.util.UUID.getUUID();
	}
}
