/*
 * Runs a method on a given object in a new thread, selected by name through BeanUtil, with no
 * argument, one typed argument or a map of typed arguments. Each runTask overload builds a thread
 * object whose constructor starts it, so the call returns immediately and gives back no handle for
 * joining. Every run method logs any exception and does not rethrow it, so callers never see
 * failures. The one- and n-argument threads are inner classes, so each needs a MultThreadEntry
 * built with the no-argument constructor as its enclosing instance, and that outer object is never
 * started.
 */
package com.melrolix.marketplat.common.bean;

import com.melrolix.marketplat.common.util.BeanUtil;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MultThreadEntry extends Thread implements Runnable {

	private static final Log log = LogFactory.getLog(MultThreadEntry.class);
	private Object instance = null;
	private String methodName = null;

	/**
	 * Does not start a thread; it only serves as the enclosing instance for the inner thread
	 * classes.
	 */
	public MultThreadEntry() {
		// for not param
	}

	public MultThreadEntry(Object instance, String methodName) throws Exception {
		if (log.isDebugEnabled()) {
			log.debug("MultThread entry for no param...");
		}
		this.instance = instance;
		this.methodName = methodName;
		// Starting in the constructor after the fields are assigned guarantees that run sees them,
		// because Thread.start orders the earlier writes before the new thread begins.
		this.start();
	}

	// for not param
	public static void runTask(Object instance, String methodName)
			throws Exception {
		new MultThreadEntry(instance, methodName);
	}

	@SuppressWarnings("unchecked")
	public static void runTask(Object instance, String methodName,
			Class parameType, Object value) throws Exception {

		(new MultThreadEntry()).new MultThreadEntry1(instance, methodName,
				parameType, value);
	}

	@SuppressWarnings("unchecked")
	public static void runTask(Object instance, String methodName,
			Map<Class, Object> map) throws Exception {

		(new MultThreadEntry()).new MultThreadEntryN(instance, methodName, map);
	}

	public void run() {
		try {
			BeanUtil.execBeanMethod(instance, methodName);
		} catch (Exception ex) {
			// Errors are logged with an empty message and the thread then ends quietly.
			log.error("", ex);
		}
	}

	class MultThreadEntry1 extends Thread implements Runnable {

		/**
		 * These fields shadow the outer instance and methodName, so run in this class reads its
		 * own copies.
		 */
		private Object instance = null;
		private String methodName = null;
		private Class parameType = null;
		private Object value = null;

		@SuppressWarnings("unchecked")
		private MultThreadEntry1(Object instance, String methodName,
				Class parameType, Object value) throws Exception {

			if (log.isDebugEnabled()) {
				log.debug("MultThread entry for 1 param...");
			}
			this.instance = instance;
			this.methodName = methodName;
			this.parameType = parameType;
			this.value = value;

			this.start();
		}

		public void run() {
			try {
				// Passes the single type and value pair so BeanUtil can find the method by name
				// and parameter type.
				BeanUtil.doSet(instance, methodName, parameType, value);
			} catch (Exception ex) {
				log.error("", ex);
			}
		}
	}

	class MultThreadEntryN extends Thread implements Runnable {

		private Object instance = null;
		private String methodName = null;
		private Map<Class, Object> map = null;

		@SuppressWarnings("unchecked")
		private MultThreadEntryN(Object instance, String methodName,
				Map<Class, Object> map) throws Exception {

			if (log.isDebugEnabled()) {
				log.debug("MultThread entry for n param...");
			}
			this.instance = instance;
			this.methodName = methodName;
			this.map = map;

			this.start();
		}

		public void run() {
			try {
				// The whole map of parameter types to values is handed to BeanUtil as it is.
				BeanUtil.doSetMethod(instance, methodName, map);
			} catch (Exception ex) {
				log.error("", ex);
			}
		}
	}
}
