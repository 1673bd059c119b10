package com.melrolix.marketplat.base.common;

import java.io.UnsupportedEncodingException;

/**
 * String helpers for HTTP headers.
 */
public class DealString {

	/**
	 * Re-reads the UTF-8 bytes of a text as ISO-8859-1, the charset a header is written in, so that
	 * a file name with Chinese characters reaches the browser as its UTF-8 bytes. Null stays null.
	 */
	public static String ISOCode(String value) throws UnsupportedEncodingException {
		return value == null ? null : new String(value.getBytes("UTF-8"), "ISO-8859-1");
	}
}
