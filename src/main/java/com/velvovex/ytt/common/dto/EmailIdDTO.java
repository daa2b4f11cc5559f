package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * An e-mail address, for example a corporate address to verify.
 */
public class EmailIdDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
