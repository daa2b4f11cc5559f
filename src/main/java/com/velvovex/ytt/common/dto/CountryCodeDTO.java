package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * A dialling code the sign-up screen offers, for example "+91".
 */
public class CountryCodeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
