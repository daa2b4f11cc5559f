/*
 * Exposes Headers.HEADERS as the interface constant CUSTOM_HEADERS.
 */
package com.lanrera.utils;

import java.util.Map;

public interface VeeDefaultCustomHeaders {
	static Map<String,String>	CUSTOM_HEADERS	= Headers.HEADERS;
}
