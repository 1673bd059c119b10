/* Stand-in for the maker's framework class com.melrolix.framework.common.util.DateUtil (not available). */
package com.melrolix.framework.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static final String yyyyMMddHHmmssSpt = "yyyy-MM-dd HH:mm:ss";
	public static final String yyyyMMddSpt = "yyyy-MM-dd";

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
