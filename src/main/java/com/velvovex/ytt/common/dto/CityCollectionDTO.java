package com.velvovex.ytt.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The cities the service runs in.
 */
public class CityCollectionDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null, not empty, until set.
	 */
	private List<CityDTO> cities;

	public List<CityDTO> getCities() {
		return cities;
	}

	public void setCities(List<CityDTO> cities) {
		this.cities = cities;
	}
}
