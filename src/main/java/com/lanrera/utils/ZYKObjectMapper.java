/*
 * Static JSON helpers built on one shared Jackson ObjectMapper that skips unknown properties when
 * reading. Every method catches any exception, prints its stack trace and returns null, so callers
 * must check for null rather than catch.
 */
package com.lanrera.utils;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

public final class ZYKObjectMapper {
	private static final ObjectMapper OBJECT_MAPPER;

	static {
		OBJECT_MAPPER = new ObjectMapper();
		OBJECT_MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public static <T> T parseJson(String json, Class<T> clazz) {
		T parsedObject = null;
		try {
			parsedObject = OBJECT_MAPPER.readValue(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parsedObject;
	}

	/**
	 * The result is cast unchecked to the caller's T, so a mismatched type fails later with
	 * ClassCastException.
	 */
	public static <T> T parseJson(String json, TypeReference<?> toValueTypeRef) {
		T parsedObject = null;
		try {
			parsedObject = OBJECT_MAPPER.readValue(json, toValueTypeRef);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parsedObject;
	}

	public static <T> String convertToJson(T object) {
		String parsedObject = null;
		try {
			parsedObject = OBJECT_MAPPER.writeValueAsString(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parsedObject;
	}

	public static <T> JSONObject convertToJsonObj(T object) {
		JSONObject returnJsonObj = null;
		try {
			// Serializes to text, then reparses it; a non-object such as a list makes JSONObject
			// throw, giving null.
			String parsedObject = OBJECT_MAPPER.writeValueAsString(object);
			returnJsonObj = new JSONObject(parsedObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnJsonObj;
	}

}
