/*
 * Links a rider id and a driver id to one RideFareDTO. All three are independent, nullable
 * references, and nothing here checks that the ids differ or that the fare matches them.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * The two sides of a finished ride and its fare.
 */
public class RideDetailsDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long riderId;

	private Long driverId;

	private RideFareDTO rideFareDTO;

	public Long getRiderId() {
		return riderId;
	}

	public void setRiderId(Long riderId) {
		this.riderId = riderId;
	}

	public Long getDriverId() {
		return driverId;
	}

	public void setDriverId(Long driverId) {
		this.driverId = driverId;
	}

	public RideFareDTO getRideFareDTO() {
		return rideFareDTO;
	}

	public void setRideFareDTO(RideFareDTO rideFareDTO) {
		this.rideFareDTO = rideFareDTO;
	}
}
