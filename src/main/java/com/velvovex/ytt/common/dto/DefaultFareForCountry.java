/*
 * Associates a Country with one per-kilometre fare for two-wheelers and another for four-wheelers.
 * It does not implement Serializable, and both fares stay null until set.
 */
package com.velvovex.ytt.common.dto;

public class DefaultFareForCountry {

	private Country country;

	private Double twoWheelerFarePerKM;

	private Double fourWheelerFarePerKM;

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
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

}
