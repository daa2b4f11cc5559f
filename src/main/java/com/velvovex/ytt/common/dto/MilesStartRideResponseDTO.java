/*
 * Serializable response returning a ResponseStatusCodes value together with a RideBookingLiteDTO.
 * The two fields are set independently and either may be null.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class MilesStartRideResponseDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ResponseStatusCodes responseStatusCodes;	
	
	private RideBookingLiteDTO rideBookingLiteDTO; 

	public ResponseStatusCodes getResponseStatusCodes() {
		return responseStatusCodes;
	}

	public void setResponseStatusCodes(ResponseStatusCodes responseStatusCodes) {
		this.responseStatusCodes = responseStatusCodes;
	}

	public RideBookingLiteDTO getRideBookingLiteDTO() {
		return rideBookingLiteDTO;
	}

	public void setRideBookingLiteDTO(RideBookingLiteDTO rideBookingLiteDTO) {
		this.rideBookingLiteDTO = rideBookingLiteDTO;
	}

	@Override
	public String toString() {
		// Nested objects print through their own toString, so log output depends on how
		// ResponseStatusCodes and RideBookingLiteDTO render themselves, and null fields print as
		// null.
		return "MilesStartRideResponseDTO [responseStatusCodes=" + responseStatusCodes + ", rideBookingLiteDTO="
				+ rideBookingLiteDTO + "]";
	}

	
		
}
