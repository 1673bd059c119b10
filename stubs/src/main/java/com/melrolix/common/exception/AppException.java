/* Stand-in for the maker's framework class com.melrolix.common.exception.AppException (not available). */
package com.melrolix.common.exception;

/**
 * Checked application error; its message is shown to the user on the error page.
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	public AppException(String message) {
		super(message);
	}

	public AppException(String message, Throwable cause) {
		super(message, cause);
	}
}
