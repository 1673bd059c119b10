package com.melrolix.marketplat.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

/**
 * JSON helpers of the project (json-lib).
 */
public class JSONUtil {

	/** True when text is a JSON object. */
	public static boolean validate(String text) {
		if (text == null || text.trim().length() == 0) {
			return false;
		}
		try {
			JSONObject.fromObject(text);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/** The JSON object text as a Map; its arrays are Lists and its objects Maps. */
	public static Map jsonToMap(String text) {
		return JSONObject.fromObject(text);
	}

	/** Each element of a JSON array as a Map. */
	public static List jsonToList(List array) {
		List list = new ArrayList();
		for (Object element : array) {
			list.add(JSONObject.fromObject(element));
		}
		return list;
	}
}
