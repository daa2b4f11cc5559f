/*
 * Identifies a vehicle model by numeric id and name, in the same shape as VehicleMakeDTO. A
 * validator rejects a null vehicleModelId with INVALID_MODEL_ID.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class VehicleModelDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@NotNull(message = "INVALID_MODEL_ID")
	private Integer vehicleModelId;
	/**
	 * Unconstrained, so a model referenced only by its id passes validation with this field left
	 * null.
	 */
	private String model;

	public Integer getVehicleModelId() {
		return vehicleModelId;
	}

	public void setVehicleModelId(Integer vehicleModelId) {
		this.vehicleModelId = vehicleModelId;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	@Override
	public String toString() {
		return "VehicleModelDTO [vehicleModelId=" + vehicleModelId + ", model="
				+ model + "]";
	}
}
