/*
 * Carries a single ResponseStatusCodes value and nothing else. With no toString override, printing
 * it shows only the class name and hash code.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class WithdrawRideRequestResponseDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ResponseStatusCodes responseStatusCodes;

	public ResponseStatusCodes getResponseStatusCodes() {
		return responseStatusCodes;
	}

	public void setResponseStatusCodes(ResponseStatusCodes responseStatusCodes) {
		this.responseStatusCodes = responseStatusCodes;
	}
	

}
