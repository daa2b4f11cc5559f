/*
 * Holds one position fix as boxed latitude, longitude and capture time, so each can be null on an
 * instance built with the no-argument constructor and filled in later through the setters.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * A position in degrees, with the time it was taken in epoch milliseconds.
 */
public class CoordinateDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double lat;

	private Double lon;

	/**
	 * Epoch milliseconds, as System.currentTimeMillis() gives them.
	 */
	private Long captureTime;

	public CoordinateDTO() {
	}

	/**
	 * The primitive parameters are autoboxed into the fields, so this constructor cannot leave any
	 * of them null.
	 */
	public CoordinateDTO(double lat, double lon, long captureTime) {
		this.lat = lat;
		this.lon = lon;
		this.captureTime = captureTime;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLon() {
		return lon;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	public Long getCaptureTime() {
		return captureTime;
	}

	public void setCaptureTime(Long captureTime) {
		this.captureTime = captureTime;
	}

	@Override
	public String toString() {
		// A field that is still null prints as null, for example "CoordinateDTO [lat=null,
		// lon=null, captureTime=null]".
		return "CoordinateDTO [lat=" + lat + ", lon=" + lon + ", captureTime=" + captureTime + "]";
	}
}
