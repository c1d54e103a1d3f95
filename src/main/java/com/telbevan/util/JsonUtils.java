package com.telbevan.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	/**
	 * set non-empty string value for {@link JSONObject} if not empty
	 */
	public static JSONObject setOptionalStringKey(JSONObject obj, String key, String value) {
		if (obj != null && key != null) {
			if (value != null && value.trim().length() != 0) {
				try {
					obj.put(key, value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return obj;

	}
}
