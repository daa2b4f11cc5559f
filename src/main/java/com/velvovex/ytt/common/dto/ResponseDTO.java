/*
 * Serializable response carrying only a ResponseStatusCodes value, which is null until set.
 * Several other response types here hold the same field alongside their own data.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class ResponseDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ResponseStatusCodes responseStatusCodes;

	public ResponseStatusCodes getResponseStatusCodes() {
		return responseStatusCodes;
	}

	public void setResponseStatusCodes(ResponseStatusCodes responseStatusCodes) {
		this.responseStatusCodes = responseStatusCodes;
	}
	
	
	
}
