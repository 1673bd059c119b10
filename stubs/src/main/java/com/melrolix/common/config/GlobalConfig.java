/* Stand-in for the maker's framework class com.melrolix.common.config.GlobalConfig (not available). */
package com.melrolix.common.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings by config name: "base.extend" is the classpath file proper/base/extend.properties
 * (UTF-8). A missing file or key gives null.
 */
public class GlobalConfig {

	private static final ConcurrentHashMap<String, Properties> CONFIGS = new ConcurrentHashMap<String, Properties>();

	public static String getProperty(String config, String key) {
		return key == null ? null : load(config).getProperty(key);
	}

	public static long getLongProperty(String config, String key) {
		return Long.parseLong(getProperty(config, key).trim());
	}

	private static Properties load(String config) {
		Properties p = CONFIGS.get(config);
		if (p == null) {
			p = new Properties();
			InputStream in = GlobalConfig.class.getClassLoader().getResourceAsStream(
					"proper/" + config.replace('.', '/') + ".properties");
			if (in != null) {
				try {
					p.load(new InputStreamReader(in, "UTF-8"));
					in.close();
				} catch (IOException e) {
					throw new IllegalStateException("cannot read config " + config, e);
				}
			}
			CONFIGS.put(config, p);
		}
		return p;
	}
}
