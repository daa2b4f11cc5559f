/*
 * Holds default request headers: a fixed device type and the mobile value from IdentityManager,
 * which is read once, when the class first initializes.
 */
package com.lanrera.utils;

import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;

import java.util.HashMap;
import java.util.Map;

class Headers {
	public static Map<String, String> HEADERS = new HashMap<>();
	static {
		HEADERS.put("device_type", "AD");
        HEADERS.put("mobile", IdentityManager.getMobile(YTTAppApplication.getmApplicationContext()));
	}
}
