/*
 * Pairs a city's vehicle fare data with its ride constant data in one serializable object.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class CityRideFareDTO implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Both parts are null until set. toString prints each through its own toString, so a missing
	 * part shows as "null".
	 */
	private CityVehicleFareDTO cityVehicleFareDTO;
	
	private CityVehicleRideConstantDataDTO cityVehicleRideConstantDataDTO;

	public CityVehicleFareDTO getCityVehicleFareDTO() {
		return cityVehicleFareDTO;
	}

	public void setCityVehicleFareDTO(CityVehicleFareDTO cityVehicleFareDTO) {
		this.cityVehicleFareDTO = cityVehicleFareDTO;
	}

	public CityVehicleRideConstantDataDTO getCityVehicleRideConstantDataDTO() {
		return cityVehicleRideConstantDataDTO;
	}

	public void setCityVehicleRideConstantDataDTO(CityVehicleRideConstantDataDTO cityVehicleRideConstantDataDTO) {
		this.cityVehicleRideConstantDataDTO = cityVehicleRideConstantDataDTO;
	}

	@Override
	public String toString() {
		return "CiytRideFareDTO [cityVehicleFareDTO=" + cityVehicleFareDTO + ", cityVehicleRideConstantDataDTO="
				+ cityVehicleRideConstantDataDTO + "]";
	}
	
	
}
