/*
 * Holds the data of one ride action: which step it is, the ride and booking ids, a start time, a
 * partner user name, a rider flag, designation, organisation, commuter type and a fare. It has no
 * validation or logic, so every object field may be null, and being Serializable lets the whole
 * object be written out in one piece.
 */
package com.lanrera.chat;

import com.velvovex.ytt.common.constants.CommuterType;
import com.velvovex.ytt.common.dto.RideFareDTO;

import java.io.Serializable;

public class YTTRideAction implements Serializable {

	private String action;

	/**
	 * Writes the same isRider flag as setIsRider, so either setter may be used.
	 */
	public void setRider(boolean rider) {
		isRider = rider;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public boolean isRider() {
		return isRider;
	}

	public void setIsRider(boolean isRider) {
		this.isRider = isRider;
	}

	public RideFareDTO getRideFareDTO() {
		return rideFareDTO;
	}

	public void setRideFareDTO(RideFareDTO rideFareDTO) {
		this.rideFareDTO = rideFareDTO;
	}

	/**
	 * Serializing an instance with a non-null fare needs RideFareDTO to be Serializable too, or
	 * writing it throws NotSerializableException.
	 */
	private RideFareDTO rideFareDTO;
	/**
	 * Starts false, so an action reads as not from a rider until a setter changes it.
	 */
	boolean isRider = false;
	String designation;
	String organisation;

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getOrganisation() {
		return organisation;
	}

	public void setOrganisation(String organisation) {
		this.organisation = organisation;
	}

	CommuterType commuterType;

	public CommuterType getCommuterType() {
		return commuterType;
	}

	public void setCommuterType(CommuterType commuterType) {
		this.commuterType = commuterType;
	}

	/**
	 * The step an action carries; rideAction stays null until set, and getRideAction then returns
	 * null rather than NO_ACTION.
	 */
	public enum CyrivexConnectionType {
		CONFIRM_RIDE, REJECT_RIDE, CANCEL_RIDE, OFFER_RIDE, NO_ACTION, START_RIDE, END_RIDE, WITHDRAW_RIDE;
	}

	Long rideId;

	public Long getRideId() {
		return rideId;
	}

	public void setRideId(Long rideId) {
		this.rideId = rideId;
	}

	public CyrivexConnectionType getRideAction() {
		return rideAction;
	}

	public void setRideAction(CyrivexConnectionType rideAction) {
		this.rideAction = rideAction;
	}

	CyrivexConnectionType rideAction;
	String partnerUserName;

	public String getPartnerUserName() {
		return partnerUserName;
	}

	public void setPartnerUserName(String partnerUserName) {
		this.partnerUserName = partnerUserName;
	}

	Long startTime;

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	Long bookingId;

	public Long getBookingId() {
		return bookingId;
	}

	public void setBookingId(Long bookingId) {
		this.bookingId = bookingId;
	}

}
