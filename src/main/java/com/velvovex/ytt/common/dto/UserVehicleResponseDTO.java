/*
 * Pairs a UserVehicleDTO with a ResponseStatusCodes value, so one serializable object carries both
 * the vehicle and the outcome status. Either field may be null, and toString prints both.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class UserVehicleResponseDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private UserVehicleDTO userVehicleDTO;

	private ResponseStatusCodes responseStatusCodes;

	public UserVehicleDTO getUserVehicleDTO() {
		return userVehicleDTO;
	}

	public void setUserVehicleDTO(UserVehicleDTO userVehicleDTO) {
		this.userVehicleDTO = userVehicleDTO;
	}

	public ResponseStatusCodes getResponseStatusCodes() {
		return responseStatusCodes;
	}

	public void setResponseStatusCodes(ResponseStatusCodes responseStatusCodes) {
		this.responseStatusCodes = responseStatusCodes;
	}

	@Override
	public String toString() {
		return "UserVehicleResponseDTO [userVehicleDTO=" + userVehicleDTO
				+ ", responseStatusCodes=" + responseStatusCodes + "]";
	}

}
