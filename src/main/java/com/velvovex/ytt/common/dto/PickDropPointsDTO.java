/*
 * Pairs two point names as plain strings with no ids, so two points with the same name cannot be
 * told apart here. Each name is null until its setter runs.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * The names of the user's usual pickup and drop points.
 */
public class PickDropPointsDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pickUpPoint;

	private String dropPoint;

	public String getPickUpPoint() {
		return pickUpPoint;
	}

	public void setPickUpPoint(String pickUpPoint) {
		this.pickUpPoint = pickUpPoint;
	}

	public String getDropPoint() {
		return dropPoint;
	}

	public void setDropPoint(String dropPoint) {
		this.dropPoint = dropPoint;
	}
}
