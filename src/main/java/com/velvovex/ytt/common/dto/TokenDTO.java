package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * An access token handed on from a social sign-in.
 */
public class TokenDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String accessToken;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
}
