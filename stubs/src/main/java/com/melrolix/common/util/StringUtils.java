/* Stand-in for the maker's framework class com.melrolix.common.util.StringUtils (not available); hands on to commons-lang. */
package com.melrolix.common.util;

import java.util.List;

public class StringUtils {

	public static boolean isBlank(String s) {
		return org.apache.commons.lang.StringUtils.isBlank(s);
	}

	public static boolean isNotBlank(String s) {
		return org.apache.commons.lang.StringUtils.isNotBlank(s);
	}

	public static String join(List<String> list, String separator) {
		return org.apache.commons.lang.StringUtils.join(list, separator);
	}
}
