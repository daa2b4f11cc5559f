/*
 * Converts between JSON text and Java objects through one shared Jackson ObjectMapper. Every
 * method catches any exception, prints its stack trace and returns null, so callers must check the
 * result for null instead of catching errors.
 */
package com.lanrera.utils;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public final class FymMapper {

	private static final ObjectMapper OBJECT_MAPPER;

	static {
		OBJECT_MAPPER = new ObjectMapper();
		// Lets the JSON carry fields that the target class lacks. Without this, such input would
		// fail to parse and parseJson would return null.
		OBJECT_MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public static <T> T parseJson(String jsonStr, Class<T> abc) {
		T obj = null;
		try {
			obj = OBJECT_MAPPER.readValue(jsonStr, abc);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	public static <T> String convertToJson(T obj) {
		String jsonStr = null;
		try {
			jsonStr = OBJECT_MAPPER.writeValueAsString(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonStr;
	}

	public static <T> JSONObject convertToJsonObj(T obj) {
		JSONObject returnJsonObj = null;
		try {
			returnJsonObj = new JSONObject(OBJECT_MAPPER.writeValueAsString(obj));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnJsonObj;
	}
}
