/*
 * The two states a device can be in: active or inactive.
 */
package com.velvovex.pair.constants;

public enum DeviceStatus {
	ACTIVE, INACTIVE
}
