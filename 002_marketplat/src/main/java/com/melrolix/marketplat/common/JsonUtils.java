/*
 * Serializes any object to a JSON string with json-lib, optionally leaving out named properties
 * and formatting Date values with a caller-given pattern. The three shorter overloads pass null
 * for the arguments they lack and all end in the four-argument version. That version builds a
 * JsonConfig and then picks JSONArray or JSONObject depending on the shape of the target.
 */
package com.melrolix.marketplat.common;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

/**
 * Json函数类，可以把一个对象转变为JSON对象
 */
public class JsonUtils {

	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private JsonUtils() {
	}

	public static String toJSON(Object target) {
		return toJSON(target, null, null);
	}

	public static String toJSON(Object target, final String datePattern) {
		return toJSON(target, null, datePattern);
	}

	public static String toJSON(Object target, String[] excludes) {
		return toJSON(target, excludes, null);
	}

	public static String toJSON(Object target, String[] excludes,
			final String datePattern) {
		// A null target returns the literal text null instead of throwing.
		if (target == null)
			return "null";
		JsonConfig config = new JsonConfig();
		if (excludes != null && excludes.length != 0) { // 排除不转换的属性
			config.setExcludes(excludes);
		}
		// A null, empty or whitespace-only pattern keeps json-lib's default date handling. A given
		// pattern is trimmed first, so " yyyy-MM-dd " behaves like "yyyy-MM-dd".
		if (datePattern != null && !datePattern.trim().equals("")) { // 日期转换
			config.registerJsonValueProcessor(Date.class,
					new JsonValueProcessor() {

						// Both callbacks go through process, so dates inside arrays and dates held
						// in properties get the same format.
						@SuppressWarnings("unused")
						public Object processArrayValue(Object obj,
								JsonConfig jsonconfig) {
							return process(obj);
						}

						@SuppressWarnings("unused")
						public Object processObjectValue(String s, Object obj,
								JsonConfig jsonconfig) {
							return process(obj);
						}

						private String process(Object obj) {
							// A null date is written as an empty string.
							if (obj == null)
								return "";
							Date date = (Date) obj;
							// 自定义日期格式
							SimpleDateFormat format = new SimpleDateFormat(
									datePattern.trim());
							return format.format(date);
						}
					});
		}
		String json = null;
		// Collections and object arrays become a JSON array; everything else, including maps and
		// beans, becomes a JSON object.
		if (target instanceof Collection || target instanceof Object[]) {
			JSONArray jsonArray = JSONArray.fromObject(target, config);
			json = jsonArray.toString();
		} else {
			JSONObject jsonObject = JSONObject.fromObject(target, config);
			json = jsonObject.toString();
		}
		return json;
	}
}
