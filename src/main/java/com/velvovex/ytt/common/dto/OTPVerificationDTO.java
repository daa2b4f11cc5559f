package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * The one-time password the user typed, sent for verification.
 */
public class OTPVerificationDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String otp;

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}
}
