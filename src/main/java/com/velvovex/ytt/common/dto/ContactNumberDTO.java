package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * A phone number split into its country code (for example "+91") and the number itself.
 */
public class ContactNumberDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String countryCode;

	private String value;

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
