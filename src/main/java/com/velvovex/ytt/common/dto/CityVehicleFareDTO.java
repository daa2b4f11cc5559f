/*
 * Holds one city's vehicle fares: base rates per kilometre and per mile for two- and
 * four-wheelers, the currency and distance unit, and separate effective rates for riders and
 * drivers. Every rate is a boxed Double that starts at 0.0, so an unset rate reads as zero, while
 * a setter given null stores null. The class only stores values. Nothing here derives the
 * effective rates from the base ones, links rider rates to driver rates, or checks any rate
 * against distanceUnit.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class CityVehicleFareDTO implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The city these fares belong to; null until set.
	 */
	private CityDTO cityDTO;
	
	/**
	 * Stored exactly as given, with no format check.
	 */
	private String currencyCode;
	
	/**
	 * The base rates for both units are kept side by side, whichever unit distanceUnit names. For
	 * example, a record with distanceUnit MILE still reports twoWheelerFarePerKM as 0.0 unless
	 * that rate was set.
	 */
	private Double twoWheelerFarePerKM = 0.0;
	
	private Double fourWheelerFarePerKM = 0.0;
	
	private Double twoWheelerFarePerMile = 0.0;
	
	private Double fourWheelerFarePerMile = 0.0;
	
	/**
	 * Null until set. It does not clear or hide the rates for the other unit.
	 */
	private DistanceUnit distanceUnit;
	
	/**
	 * Rider-side effective rates, one for each vehicle type and unit. They are stored apart from
	 * the base rates and change only through their own setters.
	 */
	private Double effectiveTwoWheelerFarePerKMForRider = 0.0;
	
	private Double effectiveFourWheelerFarePerKMForRider = 0.0;
	
	private Double effectiveTwoWheelerFarePerMileForRider = 0.0;
	
	private Double effectiveFourWheelerFarePerMileForRider = 0.0;
	
	/**
	 * Driver-side counterparts of the rider rates above, stored independently of them, so the two
	 * sets can hold different figures for the same vehicle type and unit.
	 */
	private Double effectiveTwoWheelerFarePerKMForDriver = 0.0;
	
	private Double effectiveFourWheelerFarePerKMForDriver = 0.0;
	
	private Double effectiveTwoWheelerFarePerMileForDriver = 0.0;
	
	private Double effectiveFourWheelerFarePerMileForDriver = 0.0;

	public CityDTO getCityDTO() {
		return cityDTO;
	}

	public void setCityDTO(CityDTO cityDTO) {
		this.cityDTO = cityDTO;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public Double getTwoWheelerFarePerKM() {
		return twoWheelerFarePerKM;
	}

	public void setTwoWheelerFarePerKM(Double twoWheelerFarePerKM) {
		this.twoWheelerFarePerKM = twoWheelerFarePerKM;
	}

	public Double getFourWheelerFarePerKM() {
		return fourWheelerFarePerKM;
	}

	public void setFourWheelerFarePerKM(Double fourWheelerFarePerKM) {
		this.fourWheelerFarePerKM = fourWheelerFarePerKM;
	}

	public Double getTwoWheelerFarePerMile() {
		return twoWheelerFarePerMile;
	}

	public void setTwoWheelerFarePerMile(Double twoWheelerFarePerMile) {
		this.twoWheelerFarePerMile = twoWheelerFarePerMile;
	}

	public Double getFourWheelerFarePerMile() {
		return fourWheelerFarePerMile;
	}

	public void setFourWheelerFarePerMile(Double fourWheelerFarePerMile) {
		this.fourWheelerFarePerMile = fourWheelerFarePerMile;
	}

	public DistanceUnit getDistanceUnit() {
		return distanceUnit;
	}

	public void setDistanceUnit(DistanceUnit distanceUnit) {
		this.distanceUnit = distanceUnit;
	}

	/**
	 * Like every rate getter here, it returns the stored Double directly: 0.0 if never set, or
	 * null if null was set.
	 */
	public Double getEffectiveTwoWheelerFarePerKMForRider() {
		return effectiveTwoWheelerFarePerKMForRider;
	}

	public void setEffectiveTwoWheelerFarePerKMForRider(Double effectiveTwoWheelerFarePerKMForRider) {
		this.effectiveTwoWheelerFarePerKMForRider = effectiveTwoWheelerFarePerKMForRider;
	}

	public Double getEffectiveFourWheelerFarePerKMForRider() {
		return effectiveFourWheelerFarePerKMForRider;
	}

	public void setEffectiveFourWheelerFarePerKMForRider(Double effectiveFourWheelerFarePerKMForRider) {
		this.effectiveFourWheelerFarePerKMForRider = effectiveFourWheelerFarePerKMForRider;
	}

	public Double getEffectiveTwoWheelerFarePerMileForRider() {
		return effectiveTwoWheelerFarePerMileForRider;
	}

	public void setEffectiveTwoWheelerFarePerMileForRider(Double effectiveTwoWheelerFarePerMileForRider) {
		this.effectiveTwoWheelerFarePerMileForRider = effectiveTwoWheelerFarePerMileForRider;
	}

	public Double getEffectiveFourWheelerFarePerMileForRider() {
		return effectiveFourWheelerFarePerMileForRider;
	}

	public void setEffectiveFourWheelerFarePerMileForRider(Double effectiveFourWheelerFarePerMileForRider) {
		this.effectiveFourWheelerFarePerMileForRider = effectiveFourWheelerFarePerMileForRider;
	}

	public Double getEffectiveTwoWheelerFarePerKMForDriver() {
		return effectiveTwoWheelerFarePerKMForDriver;
	}

	public void setEffectiveTwoWheelerFarePerKMForDriver(Double effectiveTwoWheelerFarePerKMForDriver) {
		this.effectiveTwoWheelerFarePerKMForDriver = effectiveTwoWheelerFarePerKMForDriver;
	}

	public Double getEffectiveFourWheelerFarePerKMForDriver() {
		return effectiveFourWheelerFarePerKMForDriver;
	}

	public void setEffectiveFourWheelerFarePerKMForDriver(Double effectiveFourWheelerFarePerKMForDriver) {
		this.effectiveFourWheelerFarePerKMForDriver = effectiveFourWheelerFarePerKMForDriver;
	}

	public Double getEffectiveTwoWheelerFarePerMileForDriver() {
		return effectiveTwoWheelerFarePerMileForDriver;
	}

	public void setEffectiveTwoWheelerFarePerMileForDriver(Double effectiveTwoWheelerFarePerMileForDriver) {
		this.effectiveTwoWheelerFarePerMileForDriver = effectiveTwoWheelerFarePerMileForDriver;
	}

	public Double getEffectiveFourWheelerFarePerMileForDriver() {
		return effectiveFourWheelerFarePerMileForDriver;
	}

	public void setEffectiveFourWheelerFarePerMileForDriver(Double effectiveFourWheelerFarePerMileForDriver) {
		this.effectiveFourWheelerFarePerMileForDriver = effectiveFourWheelerFarePerMileForDriver;
	}

	/**
	 * Prints every field and moves distanceUnit to the end; cityDTO appears through its own
	 * toString.
	 */
	@Override
	public String toString() {
		return "CityVehicleFareDTO [cityDTO=" + cityDTO + ", currencyCode=" + currencyCode + ", twoWheelerFarePerKM="
				+ twoWheelerFarePerKM + ", fourWheelerFarePerKM=" + fourWheelerFarePerKM + ", twoWheelerFarePerMile="
				+ twoWheelerFarePerMile + ", fourWheelerFarePerMile=" + fourWheelerFarePerMile
				+ ", effectiveTwoWheelerFarePerKMForRider=" + effectiveTwoWheelerFarePerKMForRider
				+ ", effectiveFourWheelerFarePerKMForRider=" + effectiveFourWheelerFarePerKMForRider
				+ ", effectiveTwoWheelerFarePerMileForRider=" + effectiveTwoWheelerFarePerMileForRider
				+ ", effectiveFourWheelerFarePerMileForRider=" + effectiveFourWheelerFarePerMileForRider
				+ ", effectiveTwoWheelerFarePerKMForDriver=" + effectiveTwoWheelerFarePerKMForDriver
				+ ", effectiveFourWheelerFarePerKMForDriver=" + effectiveFourWheelerFarePerKMForDriver
				+ ", effectiveTwoWheelerFarePerMileForDriver=" + effectiveTwoWheelerFarePerMileForDriver
				+ ", effectiveFourWheelerFarePerMileForDriver=" + effectiveFourWheelerFarePerMileForDriver
				+ ", distanceUnit=" + distanceUnit + "]";
	}

}
