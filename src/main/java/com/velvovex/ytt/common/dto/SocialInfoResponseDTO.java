/*
 * Wraps the result of a social-account check: the user's info, the outcome as a
 * ResponseStatusCodes constant, and a separate message for display.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class SocialInfoResponseDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Set independently of the status constant's own user message, so nothing here keeps the two
	 * texts in step.
	 */
	private String displayMessage;

	private UserInfoDTO userInfoDTO;

	private ResponseStatusCodes responseStatusCodes;

	public UserInfoDTO getUserInfoDTO() {
		return userInfoDTO;
	}

	public void setUserInfoDTO(UserInfoDTO userInfoDTO) {
		this.userInfoDTO = userInfoDTO;
	}

	public ResponseStatusCodes getResponseStatusCodes() {
		return responseStatusCodes;
	}

	public void setResponseStatusCodes(ResponseStatusCodes responseStatusCodes) {
		this.responseStatusCodes = responseStatusCodes;
	}
	public String getDisplayMessage() {
		return displayMessage;
	}
	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}
}
