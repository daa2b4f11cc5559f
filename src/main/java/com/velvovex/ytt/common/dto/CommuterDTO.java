/*
 * Serializable record of one commuter: their UserInfoDTO profile, a mutual friend count, an
 * approximate fare range and preformatted distance strings for the pickup and drop points. All
 * fields are plain get/set pairs with no checks between them.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class CommuterDTO implements Serializable {


	private static final long serialVersionUID = 1L;

	private UserInfoDTO userInfoDTO;
	
	/**
	 * This is a boxed Integer with no default, so it stays null until set, unlike the fare fields
	 * below.
	 */
	private Integer mutualFriendsCount;
	
	/**
	 * Both fare bounds start at 0.0, so a new object reports a zero range rather than null. A
	 * setter can still store null, and nothing keeps the minimum at or below the maximum.
	 */
	private Double approxRideMinFare = 0.0;
	private Double approxRideMaxFare = 0.0;
	
	/**
	 * These distances are stored as display text already formatted, and this class does no unit
	 * handling.
	 */
	private String pickupPointDistanceDisplayString;
	private String dropPointDistanceDisplayString;
	
	public UserInfoDTO getUserInfoDTO() {
		return userInfoDTO;
	}

	public void setUserInfoDTO(UserInfoDTO userInfoDTO) {
		this.userInfoDTO = userInfoDTO;
	}

	public Integer getMutualFriendsCount() {
		return mutualFriendsCount;
	}

	public void setMutualFriendsCount(Integer mutualFriendsCount) {
		this.mutualFriendsCount = mutualFriendsCount;
	}

	public Double getApproxRideMinFare() {
		return approxRideMinFare;
	}

	public void setApproxRideMinFare(Double approxRideMinFare) {
		this.approxRideMinFare = approxRideMinFare;
	}

	public Double getApproxRideMaxFare() {
		return approxRideMaxFare;
	}

	public void setApproxRideMaxFare(Double approxRideMaxFare) {
		this.approxRideMaxFare = approxRideMaxFare;
	}

	public String getPickupPointDistanceDisplayString() {
		return pickupPointDistanceDisplayString;
	}

	public void setPickupPointDistanceDisplayString(String pickupPointDistanceDisplayString) {
		this.pickupPointDistanceDisplayString = pickupPointDistanceDisplayString;
	}

	public String getDropPointDistanceDisplayString() {
		return dropPointDistanceDisplayString;
	}

	public void setDropPointDistanceDisplayString(String dropPointDistanceDisplayString) {
		this.dropPointDistanceDisplayString = dropPointDistanceDisplayString;
	}

	
	
	
}
