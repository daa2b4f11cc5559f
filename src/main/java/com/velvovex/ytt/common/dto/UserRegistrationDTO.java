package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * Sign-up request: the phone number, the app version, the referring user and the device.
 */
public class UserRegistrationDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ContactNumberDTO contactNumberDTO;

	private String appVersion;

	private Integer appVersionCode;

	/**
	 * The user id of whoever referred this user; null when nobody did.
	 */
	private Long referralId;

	private DeviceDTO deviceDTO;

	public ContactNumberDTO getContactNumberDTO() {
		return contactNumberDTO;
	}

	public void setContactNumberDTO(ContactNumberDTO contactNumberDTO) {
		this.contactNumberDTO = contactNumberDTO;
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

	public Long getReferralId() {
		return referralId;
	}

	public void setReferralId(Long referralId) {
		this.referralId = referralId;
	}

	public DeviceDTO getDeviceDTO() {
		return deviceDTO;
	}

	public void setDeviceDTO(DeviceDTO deviceDTO) {
		this.deviceDTO = deviceDTO;
	}
}
