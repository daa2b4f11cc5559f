package com.lanrera.utils;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**
 * Object mapper to convert json to object vice versa
 */
public final class VeeObjectMapper {

	/** The Constant OBJECT_MAPPER. */
	private static final ObjectMapper	OBJECT_MAPPER	= new ObjectMapper();

	static {
		// Unknown JSON properties are ignored rather than failing, so extra server fields do not
		// break parsing. The mapper is configured here before any use.
		OBJECT_MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	/**
	 * Convert from string to VO
	 * 
	 * @param json
	 *            the json
	 * @param classz
	 *            the classz
	 * @return the parsed object, or null on failure
	 */
	public static <T> T parseJson(final String json, final Class<T> classz) {
		// Any failure, including null or malformed JSON, yields null, so callers must check.
		T parsedObject = null;
		try {
			parsedObject = OBJECT_MAPPER.readValue(json, classz);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return parsedObject;
	}

	/**
	 * Convert to jsonize string from pojo
	 * 
	 * @param object
	 *            to be converted to json string
	 * @return the string, or null on failure
	 */
	public static <T> String convertToJson(final T object) {
		String parsedObject = null;
		try {
			parsedObject = OBJECT_MAPPER.writeValueAsString(object);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return parsedObject;
	}

	/**
	 * Convert pojo to JSONObject
	 * 
	 * @param object
	 *            to be converted to json object
	 * @return the JSONObject, or null on failure
	 */
	public static <T> JSONObject convertToJsonObj(final T object) {
		JSONObject returnJsonObj = null;
		try {
			final String parsedObject = OBJECT_MAPPER.writeValueAsString(object);
			// JSONObject needs a top-level object. An array or scalar throws and ends up as null.
			returnJsonObj = new JSONObject(parsedObject);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return returnJsonObj;
	}
}
