package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * Asks for an OTP to reset the password of the given user name.
 */
public class ResetPasswordRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
