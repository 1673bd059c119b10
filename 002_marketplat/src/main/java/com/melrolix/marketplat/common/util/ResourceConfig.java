/*
 * Reads one string from a classpath resource bundle, with main as a manual check that prints one
 * key.
 */
package com.melrolix.marketplat.common.util;

import java.util.ResourceBundle;

/**
 * property读取
 */
public class ResourceConfig {
	private static ResourceBundle res;
	
	public static String getValue(String resourceFileName, String key) {
		String value = "";
		try {
			// The bundle is looked up on every call; a missing bundle or key yields "" after the
			// stack trace is printed.
			ResourceBundle bundle = ResourceBundle.getBundle(resourceFileName);
			value = bundle.getString(key);
		} catch (Exception e) {
			value = "";
			e.printStackTrace();
		}
		return value;
	}

    public static void main(String[] args) {
    	String value = ResourceConfig.getValue("test", "database");
    	System.out.println(value);
	}
}
