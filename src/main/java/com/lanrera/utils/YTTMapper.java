/*
 * Serializes objects to JSON through one eagerly built Jackson ObjectMapper shared behind a
 * singleton, turning any serialization failure into MapperException.
 */
package com.lanrera.utils;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class YTTMapper {
	private ObjectMapper objectMapper;

	private static YTTMapper yttMapper = new YTTMapper();

	private YTTMapper() {
		super();
		objectMapper= new ObjectMapper();
		objectMapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	public static synchronized YTTMapper getInstance(){
		return yttMapper;
	}

	public String convertToString(Object object) throws MapperException{
		try {
			return objectMapper.writeValueAsString(object);
		} catch (Exception e) {
			// Only this fixed message survives; the underlying exception is not attached as the
			// cause.
			throw new MapperException("Mapping exception occured.");
		}
	}
}
