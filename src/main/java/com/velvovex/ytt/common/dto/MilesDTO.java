/*
 * Serializable holder for one miles value, which defaults to 0.0 instead of null until a setter
 * replaces it.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class MilesDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double miles = 0.0;

	public Double getMiles() {
		return miles;
	}

	public void setMiles(Double miles) {
		this.miles = miles;
	}
	
}
