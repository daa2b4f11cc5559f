/*
 * Serializable response pairing a ResponseStatusCodes value with a booking id, both null until
 * set. It has the same shape as GetRideResponseDTO and, like it, has no toString override.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class OfferRideResponseDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ResponseStatusCodes responseStatusCodes;
	
	private Long bookingId;

	public ResponseStatusCodes getResponseStatusCodes() {
		return responseStatusCodes;
	}

	public void setResponseStatusCodes(ResponseStatusCodes responseStatusCodes) {
		this.responseStatusCodes = responseStatusCodes;
	}

	public Long getBookingId() {
		return bookingId;
	}

	public void setBookingId(Long bookingId) {
		this.bookingId = bookingId;
	}
	
}
