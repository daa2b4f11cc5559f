/*
 * Request body for starting a ride, naming the user and the booking and optionally carrying a
 * coordinate. Bean Validation constraints mark the ids as required and cascade into the
 * coordinate.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class StartRideRequestDTO implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * The constraint only takes effect when a validator runs on this object; a violation reports
	 * the message INVALID_USER_ID.
	 */
	@NotNull(message="INVALID_USER_ID")
	private Long userId;
	
	@NotNull(message="INVALID_BOOKING_ID")
	private Long bookingId;

	@Valid
	private CoordinateDTO coordinateDTO;

	public Long getBookingId() {
		return bookingId;
	}

	public void setBookingId(Long bookingId) {
		this.bookingId = bookingId;
	}

	public CoordinateDTO getCoordinateDTO() {
		return coordinateDTO;
	}

	public void setCoordinateDTO(CoordinateDTO coordinateDTO) {
		this.coordinateDTO = coordinateDTO;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
