/*
 * Holds a user's vehicles as a map from a Long key to UserVehicleLiteDTO. The LinkedHashMap
 * default starts empty and keeps entries in insertion order for both iteration and toString.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserVehicleCollectionDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<Long, UserVehicleLiteDTO> userVehicles = new LinkedHashMap<Long, UserVehicleLiteDTO>();

	public Map<Long, UserVehicleLiteDTO> getUserVehicles() {
		return userVehicles;
	}

	public void setUserVehicles(Map<Long, UserVehicleLiteDTO> userVehicles) {
		this.userVehicles = userVehicles;
	}

	@Override
	public String toString() {
		return "UserVehicleCollectionDTO [userVehicles=" + userVehicles + "]";
	}

}
