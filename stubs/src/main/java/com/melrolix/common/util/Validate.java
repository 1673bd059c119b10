/* Stand-in for the maker's framework class com.melrolix.common.util.Validate (not available). */
package com.melrolix.common.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.melrolix.common.exception.AppException;

/**
 * Parameter checks: a failed check stops the handler with an AppException whose message is the
 * entry key of the resource bundle.
 */
public class Validate {

	public static void notBlank(String value, String bundle, String key) throws AppException {
		if (value == null || value.trim().length() == 0) {
			throw new AppException(message(bundle, key));
		}
	}

	private static String message(String bundle, String key) {
		try {
			return ResourceBundle.getBundle(bundle).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
