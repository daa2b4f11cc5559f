package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.PickupTimeType;

import java.io.Serializable;

/**
 * A rider's request for a ride between two path points, now or at a later pickup time.
 */
public class GetRideDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Path point ids, not names.
	 */
	private Long pickupPoint;

	private Long dropPoint;

	/**
	 * Epoch milliseconds; only meaningful for LATER.
	 */
	private Long pickupTime;

	private PickupTimeType pickupTimeType;

	public Long getPickupPoint() {
		return pickupPoint;
	}

	public void setPickupPoint(Long pickupPoint) {
		this.pickupPoint = pickupPoint;
	}

	public Long getDropPoint() {
		return dropPoint;
	}

	public void setDropPoint(Long dropPoint) {
		this.dropPoint = dropPoint;
	}

	public Long getPickupTime() {
		return pickupTime;
	}

	public void setPickupTime(Long pickupTime) {
		this.pickupTime = pickupTime;
	}

	public PickupTimeType getPickupTimeType() {
		return pickupTimeType;
	}

	public void setPickupTimeType(PickupTimeType pickupTimeType) {
		this.pickupTimeType = pickupTimeType;
	}
}
