/*
 * Serializable holder pairing two CityVehicleRideConstantDTO instances, one for two-wheelers and
 * one for four-wheelers, so the ride constants for both vehicle classes travel together in one
 * object. Each is set and read on its own through its getter and setter, and either may stay null
 * because nothing initializes them.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class CityVehicleRideConstantDataDTO implements Serializable{

	private static final long serialVersionUID = 1L;

	private CityVehicleRideConstantDTO twoWheelerCityVehicleRideConstantDTO;

	private CityVehicleRideConstantDTO fourWheelerCityVehicleRideConstantDTO;

	public CityVehicleRideConstantDTO getTwoWheelerCityVehicleRideConstantDTO() {
		return twoWheelerCityVehicleRideConstantDTO;
	}

	public void setTwoWheelerCityVehicleRideConstantDTO(CityVehicleRideConstantDTO twoWheelerCityVehicleRideConstantDTO) {
		this.twoWheelerCityVehicleRideConstantDTO = twoWheelerCityVehicleRideConstantDTO;
	}

	public CityVehicleRideConstantDTO getFourWheelerCityVehicleRideConstantDTO() {
		return fourWheelerCityVehicleRideConstantDTO;
	}

	public void setFourWheelerCityVehicleRideConstantDTO(CityVehicleRideConstantDTO fourWheelerCityVehicleRideConstantDTO) {
		this.fourWheelerCityVehicleRideConstantDTO = fourWheelerCityVehicleRideConstantDTO;
	}

	@Override
	public String toString() {
		// Each nested value is rendered through its own toString, and a field that is still null
		// prints as the text null instead of throwing.
		return "CityVehicleRideConstantDataDTO [twoWheelerCityVehicleRideConstantDTO="
				+ twoWheelerCityVehicleRideConstantDTO + ", fourWheelerCityVehicleRideConstantDTO="
				+ fourWheelerCityVehicleRideConstantDTO + "]";
	}

}
