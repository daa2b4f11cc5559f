/*
 * Media kinds with a case-insensitive name lookup; null or unknown input throws an
 * IllegalArgumentException that names the input.
 */
package com.velvovex.ytt.common.constants;

public enum MediaType{

	VIDEO,
	
	IMAGE;
	
	public static MediaType getMediaTypeByName(String mediaType) {
		for (MediaType value : MediaType.values()) {
			if (value.name().equalsIgnoreCase(mediaType)) {
				return value;
			}
		}
		throw new IllegalArgumentException("Invalid value of MediaType passed : "+mediaType);
	}
}
