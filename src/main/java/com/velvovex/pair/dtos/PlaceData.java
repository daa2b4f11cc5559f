package com.velvovex.pair.dtos;

/**
 * A place offered for an indulge check-in.
 */
public class PlaceData extends Base {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
