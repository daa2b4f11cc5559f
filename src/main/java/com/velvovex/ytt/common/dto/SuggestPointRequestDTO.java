package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * A new path point the user suggests, in one of the service's cities, sent with where the user is.
 */
public class SuggestPointRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private Long cityId;

	private CoordinateDTO userLocation;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public CoordinateDTO getUserLocation() {
		return userLocation;
	}

	public void setUserLocation(CoordinateDTO userLocation) {
		this.userLocation = userLocation;
	}
}
