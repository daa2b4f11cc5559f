package com.velvovex.pair.dtos;

import com.velvovex.service.common.dtos.constants.DeviceType;

/**
 * Sign-up and device update request of the pair service: the user's name and contact, the app
 * version and the device.
 */
public class PairRegistration extends Base {

	private static final long serialVersionUID = 1L;

	private String name;

	private String email;

	private String countryCode;

	private String appVersion;

	private Integer appVersionCode;

	private String deviceId;

	private DeviceType deviceType;

	private String deviceNotificationId;

	/**
	 * The user's own link to share, made before the request is sent.
	 */
	private String referralLink;

	/**
	 * Primitive, so it reads false until set and is always written.
	 */
	private boolean authenticateEverytime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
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

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceNotificationId() {
		return deviceNotificationId;
	}

	public void setDeviceNotificationId(String deviceNotificationId) {
		this.deviceNotificationId = deviceNotificationId;
	}

	public String getReferralLink() {
		return referralLink;
	}

	public void setReferralLink(String referralLink) {
		this.referralLink = referralLink;
	}

	public boolean isAuthenticateEverytime() {
		return authenticateEverytime;
	}

	public void setAuthenticateEverytime(boolean authenticateEverytime) {
		this.authenticateEverytime = authenticateEverytime;
	}
}
