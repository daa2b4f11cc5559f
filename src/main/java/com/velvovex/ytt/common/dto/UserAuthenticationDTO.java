/*
 * Returned after authentication, combining the user's info, an auth token, chat credentials and
 * the outcome as a ResponseStatusCodes constant. It is a plain bean; every field is set separately
 * and may be null.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class UserAuthenticationDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	private UserInfoDTO userInfoDTO;
	/**
	 * There is no toString override, so printing this object shows only the class name and hash,
	 * not the token or chat password.
	 */
	private String authToken;
	private String chatUserName;
	/**
	 * Held as a plain String and included when the object is serialized.
	 */
	private String chatPassword;
	private ResponseStatusCodes responseStatusCodes;

	public String getChatUserName() {
		return chatUserName;
	}

	public void setChatUserName(String chatUserName) {
		this.chatUserName = chatUserName;
	}

	public String getChatPassword() {
		return chatPassword;
	}

	public void setChatPassword(String chatPassword) {
		this.chatPassword = chatPassword;
	}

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

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}
	
}
