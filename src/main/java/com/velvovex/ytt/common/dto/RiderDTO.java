package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.PickupTimeType;

/**
 * A rider shown to a driver: the commuter entry plus the rider's pickup and drop point names and
 * when the rider wants to be picked up.
 */
public class RiderDTO extends CommuterDTO {

	private static final long serialVersionUID = 1L;

	private String pickUpPoint;

	private String dropPoint;

	private PickupTimeType pickupTimeType;

	/**
	 * Epoch milliseconds.
	 */
	private Long pickupTime;

	/**
	 * Ready-to-display text for when the request was made.
	 */
	private String timeAgo;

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

	public PickupTimeType getPickupTimeType() {
		return pickupTimeType;
	}

	public void setPickupTimeType(PickupTimeType pickupTimeType) {
		this.pickupTimeType = pickupTimeType;
	}

	public Long getPickupTime() {
		return pickupTime;
	}

	public void setPickupTime(Long pickupTime) {
		this.pickupTime = pickupTime;
	}

	public String getTimeAgo() {
		return timeAgo;
	}

	public void setTimeAgo(String timeAgo) {
		this.timeAgo = timeAgo;
	}
}
