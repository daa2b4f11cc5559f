/*
 * Serializable holder for a location string and its locationPoiId, with both fields null until set
 * and JSON handling taken from Base.
 */
package com.velvovex.pair.dtos;

public class IndulgeLocation extends Base {

	private static final long serialVersionUID = 1L;

	private String location;
	private String locationPoiId;

	public String getLocationPoiId() {
		return locationPoiId;
	}

	public void setLocationPoiId(String locationPoiId) {
		this.locationPoiId = locationPoiId;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
