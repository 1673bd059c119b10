/*
 * Loads a named classpath resource into a new Properties object. It fails with an unchecked
 * exception when the resource is missing or cannot be read.
 */
package com.melrolix.marketplat.base.extbase.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads a properties file from the classpath (UTF-8).
 */
public class PropertiesUtils {

	public static Properties getProperties(String name) {
		InputStream in = PropertiesUtils.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			throw new IllegalArgumentException("no resource " + name);
		}
		Properties properties = new Properties();
		try {
			try {
				// Reading through an InputStreamReader decodes the file as UTF-8, whereas
				// Properties.load(InputStream) would read it as ISO-8859-1.
				properties.load(new InputStreamReader(in, "UTF-8"));
			} finally {
				// Closing in finally releases the stream even when load throws.
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + name, e);
		}
		return properties;
	}
}
