/* Stand-in for the maker's framework class com.melrolix.framework.log.SinoLogger (not available); hands on to commons-logging. */
package com.melrolix.framework.log;

import java.text.MessageFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logger named after the class that asks for it.
 */
public class SinoLogger {

	private final Log log;

	private SinoLogger(Log log) {
		this.log = log;
	}

	public static SinoLogger getLogger() {
		return new SinoLogger(LogFactory.getLog(new Throwable().getStackTrace()[1].getClassName()));
	}

	public boolean isDebugEnabled() {
		return log.isDebugEnabled();
	}

	public boolean isInfoEnabled() {
		return log.isInfoEnabled();
	}

	public void debug(String message) {
		log.debug(message);
	}

	public void info(String message) {
		log.info(message);
	}

	public void info(String message, Throwable t) {
		log.info(message, t);
	}

	public void info(String message, Object arg) {
		log.info(message + " " + arg);
	}

	public void warn(String message) {
		log.warn(message);
	}

	public void error(String message) {
		log.error(message);
	}

	public void error(String message, Throwable t) {
		log.error(message, t);
	}

	public void error(String message, Object[] args) {
		log.error(MessageFormat.format(message, args));
	}
}
