/*
 * Describes one vehicle of a user: its type, make, model, registration number, images, status,
 * default flag and owner id. Bean Validation annotations mark the fields a vehicle must have. They
 * take effect only when a validator checks the object, and each failure reports the message key
 * given on its annotation. No toString is defined here.
 */
package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.VehicleStatus;
import com.velvovex.ytt.common.constants.VehicleType;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class UserVehicleDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userVehicleId;

	/**
	 * A null type fails validation with the INVALID_VEHICLE_TYPE message key.
	 */
	@NotNull(message = "INVALID_VEHICLE_TYPE")
	private VehicleType vehicleType;

	@Valid
	@NotNull(message = "INVALID_MAKE_ID")
	private VehicleMakeDTO vehicleMakeDTO;

	/**
	 * The same cascade applies to the model: both a missing model and a model without
	 * vehicleModelId fail.
	 */
	@Valid
	@NotNull(message = "INVALID_MODEL_ID")
	private VehicleModelDTO vehicleModelDTO;

	@NotNull(message = "INVALID_REGISTRATION_ID")
	private String registrationNumber;

	private String rcImage;

	private String vehicleImage;

	private VehicleStatus vehicleStatus;

	/**
	 * Starts as false, so a vehicle is not marked default unless setIsDefaultVehicle(true) is
	 * called.
	 */
	private Boolean isDefaultVehicle = false;
	
	private Long userId;

	public Long getUserVehicleId() {
		return userVehicleId;
	}

	public void setUserVehicleId(Long userVehicleId) {
		this.userVehicleId = userVehicleId;
	}

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}

	public VehicleMakeDTO getVehicleMakeDTO() {
		return vehicleMakeDTO;
	}

	public void setVehicleMakeDTO(VehicleMakeDTO vehicleMakeDTO) {
		this.vehicleMakeDTO = vehicleMakeDTO;
	}

	public VehicleModelDTO getVehicleModelDTO() {
		return vehicleModelDTO;
	}

	public void setVehicleModelDTO(VehicleModelDTO vehicleModelDTO) {
		this.vehicleModelDTO = vehicleModelDTO;
	}

	public String getRegistrationNumber() {
		return registrationNumber;
	}

	public void setRegistrationNumber(String registrationNumber) {
		this.registrationNumber = registrationNumber;
	}

	public String getRcImage() {
		return rcImage;
	}

	public void setRcImage(String rcImage) {
		this.rcImage = rcImage;
	}

	public String getVehicleImage() {
		return vehicleImage;
	}

	public void setVehicleImage(String vehicleImage) {
		this.vehicleImage = vehicleImage;
	}

	public VehicleStatus getVehicleStatus() {
		return vehicleStatus;
	}

	public void setVehicleStatus(VehicleStatus vehicleStatus) {
		this.vehicleStatus = vehicleStatus;
	}

	public Boolean getIsDefaultVehicle() {
		return isDefaultVehicle;
	}

	public void setIsDefaultVehicle(Boolean isDefaultVehicle) {
		this.isDefaultVehicle = isDefaultVehicle;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

}
