/*
 * Keeps CityVehicleFareDTO entries keyed by an Integer, in insertion order.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class CityVehicleFareCollectionDTO implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private, and starts as an empty LinkedHashMap. setCityVehicleFareMap replaces it
	 * with the given map, and that map's own ordering then applies.
	 */
	Map<Integer, CityVehicleFareDTO> cityVehicleFareMap = new LinkedHashMap<>();

	public Map<Integer, CityVehicleFareDTO> getCityVehicleFareMap() {
		return cityVehicleFareMap;
	}

	public void setCityVehicleFareMap(Map<Integer, CityVehicleFareDTO> cityVehicleFareMap) {
		this.cityVehicleFareMap = cityVehicleFareMap;
	}
	
}
