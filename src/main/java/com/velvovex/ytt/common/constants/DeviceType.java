/*
 * Device types with a case-insensitive name lookup; a null or unmatched name throws
 * IllegalArgumentException.
 */
package com.velvovex.ytt.common.constants;

public enum DeviceType {
	
	AD,
	
	IOS;
	
	public static DeviceType getDeviceTypeByName(String name) {
		for (DeviceType deviceType : DeviceType.values()) {
			if (deviceType.name().equalsIgnoreCase(name)) {
				return deviceType;
			}
		}
		throw new IllegalArgumentException("Invalid DeviceType passed.");
	}

}
