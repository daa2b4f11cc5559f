/*
 * Carries a compact, serializable view of one ride booking for the client: booking and ride ids,
 * the other party's id, name and chat user name, two role flags, the booking status, a vehicle
 * summary, two millisecond timer values, location-sharing text and pickup and drop points. It is a
 * plain bean with no checks, so every field may be null except the two role flags, which start as
 * false. SplashDTO embeds it, and toString prints every field.
 */
package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.RideBookingStatus;

import java.io.Serializable;

public class RideBookingLiteDTO implements Serializable{

	/**
	 * Java serialization compares this value with the stream's; keeping it at 1L lets streams
	 * written before a field was added still load, with the new field left at its default.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long bookingId;
	private Long partnerId;
	private String partnerName;
	private String partnerChatUserName;
	/**
	 * Starts as Boolean.FALSE rather than null, so a booking built without setting the flag reads
	 * as not the initiator; the setter can still store null.
	 */
	private Boolean isInitiator = false;
	private Boolean isDriver = false;
	private RideBookingStatus rideBookingStatus;
	private Long rideId;
	/**
	 * Java serialization of this object only succeeds if the nested vehicle object's class is
	 * Serializable as well, otherwise writeObject throws NotSerializableException.
	 */
	private UserVehicleLiteDTO userVehicleLiteDTO;
	/**
	 * Both timer values are stored in milliseconds as given; nothing in this class keeps the
	 * remaining value at or below the interval.
	 */
	private Long timerIntervalInMilliSeconds;
	private Long timerRemainingIntervalInMilliSeconds;
	private String locationTracingUrl;
	private String locationSharingMessage;
	private String pickupPoint;
	private String dropPoint;
	
	public Long getBookingId() {
		return bookingId;
	}
	public void setBookingId(Long bookingId) {
		this.bookingId = bookingId;
	}
	public Long getPartnerId() {
		return partnerId;
	}
	public void setPartnerId(Long partnerId) {
		this.partnerId = partnerId;
	}
	public String getPartnerName() {
		return partnerName;
	}
	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}
	public String getPartnerChatUserName() {
		return partnerChatUserName;
	}
	public void setPartnerChatUserName(String partnerChatUserName) {
		this.partnerChatUserName = partnerChatUserName;
	}
	/**
	 * Bean-based serializers derive the property name isInitiator from the get prefix of this
	 * getter, which fixes the name the flag has in serialized output.
	 */
	public Boolean getIsInitiator() {
		return isInitiator;
	}
	public void setIsInitiator(Boolean isInitiator) {
		this.isInitiator = isInitiator;
	}
	public Boolean getIsDriver() {
		return isDriver;
	}
	public void setIsDriver(Boolean isDriver) {
		this.isDriver = isDriver;
	}
	public RideBookingStatus getRideBookingStatus() {
		return rideBookingStatus;
	}
	public void setRideBookingStatus(RideBookingStatus rideBookingStatus) {
		this.rideBookingStatus = rideBookingStatus;
	}
	public Long getRideId() {
		return rideId;
	}
	public void setRideId(Long rideId) {
		this.rideId = rideId;
	}
	public UserVehicleLiteDTO getUserVehicleLiteDTO() {
		return userVehicleLiteDTO;
	}
	public void setUserVehicleLiteDTO(UserVehicleLiteDTO userVehicleLiteDTO) {
		this.userVehicleLiteDTO = userVehicleLiteDTO;
	}
	
	public Long getTimerIntervalInMilliSeconds() {
		return timerIntervalInMilliSeconds;
	}
	public void setTimerIntervalInMilliSeconds(Long timerIntervalInMilliSeconds) {
		this.timerIntervalInMilliSeconds = timerIntervalInMilliSeconds;
	}
	public Long getTimerRemainingIntervalInMilliSeconds() {
		return timerRemainingIntervalInMilliSeconds;
	}
	public void setTimerRemainingIntervalInMilliSeconds(Long timerRemainingIntervalInMilliSeconds) {
		this.timerRemainingIntervalInMilliSeconds = timerRemainingIntervalInMilliSeconds;
	}
	public String getPickupPoint() {
		return pickupPoint;
	}
	public void setPickupPoint(String pickupPoint) {
		this.pickupPoint = pickupPoint;
	}
	public String getDropPoint() {
		return dropPoint;
	}
	public void setDropPoint(String dropPoint) {
		this.dropPoint = dropPoint;
	}
	public String getLocationTracingUrl() {
		return locationTracingUrl;
	}
	public void setLocationTracingUrl(String locationTracingUrl) {
		this.locationTracingUrl = locationTracingUrl;
	}
	public String getLocationSharingMessage() {
		return locationSharingMessage;
	}
	public void setLocationSharingMessage(String locationSharingMessage) {
		this.locationSharingMessage = locationSharingMessage;
	}
	@Override
	public String toString() {
		// Concatenation renders nested objects through their own toString and prints null fields
		// as the word null, so this never throws on unset fields.
		return "RideBookingLiteDTO [bookingId=" + bookingId + ", partnerId=" + partnerId + ", partnerName="
				+ partnerName + ", partnerChatUserName=" + partnerChatUserName + ", isInitiator=" + isInitiator
				+ ", isDriver=" + isDriver + ", rideBookingStatus=" + rideBookingStatus + ", rideId=" + rideId
				+ ", userVehicleLiteDTO=" + userVehicleLiteDTO + ", timerIntervalInMilliSeconds="
				+ timerIntervalInMilliSeconds + ", timerRemainingIntervalInMilliSeconds="
				+ timerRemainingIntervalInMilliSeconds + ", locationTracingUrl=" + locationTracingUrl
				+ ", locationSharingMessage=" + locationSharingMessage + ", pickupPoint=" + pickupPoint + ", dropPoint="
				+ dropPoint + "]";
	}
	}
