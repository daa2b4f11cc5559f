package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.VehicleType;

import java.io.Serializable;

/**
 * The kind of vehicle picked when adding a vehicle.
 */
public class VehicleTypeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private VehicleType vehicleType;

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}
}
