/*
 * Identifies a vehicle make by numeric id and name. Only the id is required when the object is
 * validated, and a null id reports INVALID_MAKE_ID.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class VehicleMakeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@NotNull(message = "INVALID_MAKE_ID")
	private Integer vehicleMakeId;
	/**
	 * The make name carries no constraint, so a make given only by its id passes validation.
	 */
	private String make;

	public Integer getVehicleMakeId() {
		return vehicleMakeId;
	}

	public void setVehicleMakeId(Integer vehicleMakeId) {
		this.vehicleMakeId = vehicleMakeId;
	}

	public String getMake() {
		return make;
	}

	public void setMake(String make) {
		this.make = make;
	}

	@Override
	public String toString() {
		return "VehicleMakeDTO [vehicleMakeId=" + vehicleMakeId + ", make="
				+ make + "]";
	}

}
