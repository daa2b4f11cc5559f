package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * Sets a new password with the OTP the server sent for a reset-password request.
 */
public class ChangePasswordRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String otp;

	/**
	 * Carried as the caller encodes it; nothing here encodes or checks it.
	 */
	private String newPassword;

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
