package com.velvovex.ytt.common.dto;

/**
 * A driver offered to a rider: the commuter entry plus the vehicle and the driver's pickup and drop
 * point names.
 */
public class DriverDTO extends CommuterDTO {

	private static final long serialVersionUID = 1L;

	private UserVehicleLiteDTO userVehicleLiteDTO;

	private String pickUpPoint;

	private String dropPoint;

	public UserVehicleLiteDTO getUserVehicleLiteDTO() {
		return userVehicleLiteDTO;
	}

	public void setUserVehicleLiteDTO(UserVehicleLiteDTO userVehicleLiteDTO) {
		this.userVehicleLiteDTO = userVehicleLiteDTO;
	}

	public String getPickUpPoint() {
		return pickUpPoint;
	}

	public void setPickUpPoint(String pickUpPoint) {
		this.pickUpPoint = pickUpPoint;
	}

	public String getDropPoint() {
		return dropPoint;
	}

	public void setDropPoint(String dropPoint) {
		this.dropPoint = dropPoint;
	}
}
