/*
 * Serializable response bundling a ResponseStatusCodes value, a profile-completion flag, a
 * UserInfoDTO and a RideBookingLiteDTO. Every field is set independently, so a reader sees only
 * whichever subset the producer filled.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class OTPVerificationResponseDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ResponseStatusCodes responseStatusCodes;
	
	/**
	 * The flag defaults to false rather than null, so an unset flag reads as an incomplete
	 * profile. Passing null to the setter still stores null.
	 */
	private Boolean isProfileCompleted = false;
	
	private UserInfoDTO userInfoDTO;
	
	private RideBookingLiteDTO rideBookingLiteDTO; 

	public ResponseStatusCodes getResponseStatusCodes() {
		return responseStatusCodes;
	}

	public void setResponseStatusCodes(ResponseStatusCodes responseStatusCodes) {
		this.responseStatusCodes = responseStatusCodes;
	}

	public Boolean getIsProfileCompleted() {
		return isProfileCompleted;
	}

	public void setIsProfileCompleted(Boolean isProfileCompleted) {
		this.isProfileCompleted = isProfileCompleted;
	}

	public UserInfoDTO getUserInfoDTO() {
		return userInfoDTO;
	}

	public void setUserInfoDTO(UserInfoDTO userInfoDTO) {
		this.userInfoDTO = userInfoDTO;
	}

	public RideBookingLiteDTO getRideBookingLiteDTO() {
		return rideBookingLiteDTO;
	}

	public void setRideBookingLiteDTO(RideBookingLiteDTO rideBookingLiteDTO) {
		this.rideBookingLiteDTO = rideBookingLiteDTO;
	}

	@Override
	public String toString() {
		// Nested objects print through their own toString, so the full user record and booking
		// details appear in this output.
		return "OTPVerificationResponseDTO [responseStatusCodes=" + responseStatusCodes + ", isProfileCompleted="
				+ isProfileCompleted + ", userInfoDTO=" + userInfoDTO + ", rideBookingLiteDTO=" + rideBookingLiteDTO
				+ "]";
	}
		
}
