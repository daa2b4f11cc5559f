package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.VehicleType;

import java.io.Serializable;

/**
 * The short form of a user's vehicle carried with drivers and bookings.
 */
public class UserVehicleLiteDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private VehicleType vehicleType;

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}
}
