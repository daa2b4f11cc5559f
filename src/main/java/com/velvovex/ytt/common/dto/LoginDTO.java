/*
 * Gathers what a sign-in sends into one serializable object: the credentials, the app's version as
 * both a text name and an integer code, and the device. Setters only store what they are given, so
 * every field is null until set and nothing is validated.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * Sign-in request: the typed user name and password, the app version and the device signing in.
 */
public class LoginDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;

	private String password;

	private String appVersion;

	/**
	 * Boxed so an unset code is null instead of 0; it is stored apart from appVersion, and neither
	 * is derived from the other.
	 */
	private Integer appVersionCode;

	/**
	 * The setter stores the reference, so later changes to that DeviceDTO show through here.
	 */
	private DeviceDTO deviceDTO;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public Integer getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(Integer appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public DeviceDTO getDeviceDTO() {
		return deviceDTO;
	}

	public void setDeviceDTO(DeviceDTO deviceDTO) {
		this.deviceDTO = deviceDTO;
	}
}
