/*
 * Serializable description of a client device, made of an identifier, a separate notification
 * identifier and a DeviceType. The three fields are independent get/set pairs with no validation,
 * so any of them may be null or empty.
 */
package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.DeviceType;

import java.io.Serializable;

public class DeviceDTO  implements Serializable{

	private static final long serialVersionUID = 1L;

	private String deviceId;
	private String deviceNotificationId;
	private DeviceType deviceType;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceNotificationId() {
		return deviceNotificationId;
	}

	public void setDeviceNotificationId(String deviceNotificationId) {
		this.deviceNotificationId = deviceNotificationId;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

}
