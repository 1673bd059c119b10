package com.melrolix.marketplat.common.util;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * String helpers of the project.
 */
public class StringUtil {

	/** Prefixes of the generated codes of activities and platforms. */
	public static final String STR_TYPE_ACTIVITY = "AC";
	public static final String STR_TYPE_PLATFORM = "PF";

	private static final Random RANDOM = new Random();

	/** A new code: the type's prefix, the time to the second and three random digits. */
	public static String genrateUid(String type) {
		return type + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (100 + RANDOM.nextInt(900));
	}

	/**
	 * Null for a value that holds nothing (null, a blank string, an empty collection, map or
	 * array); otherwise the value itself.
	 */
	public static Object formatNULL(Object value) {
		if (value == null
				|| (value instanceof String && ((String) value).trim().length() == 0)
				|| (value instanceof Collection && ((Collection) value).isEmpty())
				|| (value instanceof Map && ((Map) value).isEmpty())
				|| (value instanceof Object[] && ((Object[]) value).length == 0)) {
			return null;
		}
		return value;
	}

	public static boolean isBlank(String value) {
		return formatNULL(value) == null;
	}

	/** "groupon" gives "Groupon". */
	public static String firstUpperCase(String value) {
		if (isBlank(value)) {
			return value;
		}
		return value.substring(0, 1).toUpperCase() + value.substring(1);
	}

	/** The values joined by separator: {"a","b"} and "," give "a,b". */
	public static String assembleArrayToString(String[] values, String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			sb.append(i == 0 ? "" : separator).append(values[i]);
		}
		return sb.toString();
	}

	/**
	 * The name=value pairs of a string joined by "&": "acName=a&acType=b" gives {acName=a, acType=b}.
	 * A pair without "=" has an empty value; null or blank gives an empty map.
	 */
	public static Map<String, String> strToMap(String value) {
		Map<String, String> map = new HashMap<String, String>();
		if (isBlank(value)) {
			return map;
		}
		for (String pair : value.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				map.put(pair, "");
			} else {
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return map;
	}
}
