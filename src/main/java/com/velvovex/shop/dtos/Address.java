/*
 * A serializable bean with a getter and setter for each field except serialVersionUID, storing and
 * returning values unchanged with no checks. Being Serializable, it can be put whole into an
 * Intent extra or Bundle.
 */
package com.velvovex.shop.dtos;

import java.io.Serializable;

/**
 * A delivery address of the user. selected is kept by the app: whether the address is the one
 * picked.
 */
public class Address implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an address without an id reads null rather than 0.
	 */
	private Long addressId;

	private String name;

	private String phoneNumber;

	private String addressLine1;

	private String city;

	private String state;

	/**
	 * Kept as a String, so leading zeros survive.
	 */
	private String pincode;

	/**
	 * Primitive, so it is false on a new instance until setSelected is called.
	 */
	private boolean selected;

	public Long getAddressId() {
		return addressId;
	}

	public void setAddressId(Long addressId) {
		this.addressId = addressId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
