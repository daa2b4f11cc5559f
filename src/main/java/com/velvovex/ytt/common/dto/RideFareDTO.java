/*
 * Holds a fare quote for a ride: the distance with its unit, a currency code, and one fare
 * break-up each for the driver and the rider. The single fare value is deprecated but still
 * stored, serialized and printed.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class RideFareDTO implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private Double distance;
	/**
	 * Kept for older clients; the compiler warns on use, but the value still travels with the
	 * object and appears in toString.
	 */
	@Deprecated
	private Double fare;
	/**
	 * The distance number is only meaningful together with this unit; nothing here converts
	 * between units.
	 */
	private DistanceUnit distanceUnit;
	/**
	 * Stored as a plain string with no format check.
	 */
	private String currencyCode;
	
	private RideFareBreakUpDTO driverRideFareBreakUpDTO;	
	private RideFareBreakUpDTO riderRideFareBreakUpDTO;
	
	public Double getDistance() {
		return distance;
	}
	public void setDistance(Double distance) {
		this.distance = distance;
	}
	
	@Deprecated
	public Double getFare() {
		return fare;
	}
	@Deprecated
	public void setFare(Double fare) {
		this.fare = fare;
	}
	public DistanceUnit getDistanceUnit() {
		return distanceUnit;
	}
	public void setDistanceUnit(DistanceUnit distanceUnit) {
		this.distanceUnit = distanceUnit;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public RideFareBreakUpDTO getDriverRideFareBreakUpDTO() {
		return driverRideFareBreakUpDTO;
	}
	public void setDriverRideFareBreakUpDTO(RideFareBreakUpDTO driverRideFareBreakUpDTO) {
		this.driverRideFareBreakUpDTO = driverRideFareBreakUpDTO;
	}
	public RideFareBreakUpDTO getRiderRideFareBreakUpDTO() {
		return riderRideFareBreakUpDTO;
	}
	public void setRiderRideFareBreakUpDTO(RideFareBreakUpDTO riderRideFareBreakUpDTO) {
		this.riderRideFareBreakUpDTO = riderRideFareBreakUpDTO;
	}
	
	@Override
	public String toString() {
		return "RideFareDTO [distance=" + distance + ", fare=" + fare + ", distanceUnit=" + distanceUnit
				+ ", currencyCode=" + currencyCode + ", driverRideFareBreakUpDTO=" + driverRideFareBreakUpDTO
				+ ", riderRideFareBreakUpDTO=" + riderRideFareBreakUpDTO + "]";
	}
}
