/*
 * Carries one chosen place: its name, address and place id as strings and its position as boxed
 * doubles. Each is set separately and is null until set, and nothing here checks that latitude and
 * longitude come together.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * A place the user picked from the place search, to be added as a path point.
 */
public class GooglePlaceDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String address;

	/**
	 * Kept as an opaque string and not parsed here.
	 */
	private String googlePlaceId;

	/**
	 * Boxed so an unset coordinate stays null instead of reading as 0.0.
	 */
	private Double latitude;

	private Double longitude;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getGooglePlaceId() {
		return googlePlaceId;
	}

	public void setGooglePlaceId(String googlePlaceId) {
		this.googlePlaceId = googlePlaceId;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
