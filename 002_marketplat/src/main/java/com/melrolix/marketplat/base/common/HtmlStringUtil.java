package com.melrolix.marketplat.base.common;

/**
 * Helpers for HTML text taken from the rich-text editor.
 */
public class HtmlStringUtil {

	/**
	 * Removes the zero characters (U+0000) from a text bound for a CLOB column, where the database
	 * and its driver do not take them. Null stays null.
	 */
	public static String handleClobZeroChar(String value) {
		return value == null ? null : value.replace("\u0000", "");
	}
}
