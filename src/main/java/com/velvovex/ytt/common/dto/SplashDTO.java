/*
 * Bundles the data a client needs at startup into one serializable object, holding seven nested
 * DTOs: user info, app update details, the current ride booking, city vehicle fares, pick and drop
 * points, walkthrough screens and app messages. It has no logic; each part is set and read on its
 * own, and any part left unset stays null.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class SplashDTO implements Serializable{

	/**
	 * Changing the fields without changing this value still lets older serialized forms load, with
	 * missing parts left null.
	 */
	private static final long serialVersionUID = 1L;
	private UserInfoDTO userInfoDTO;
	private AppUpdateDTO appUpdateDTO;
	/**
	 * Null when no booking has been set; readers must check before use.
	 */
	private RideBookingLiteDTO rideBookingLiteDTO;
	private CityVehicleFareDTO cityVehicleFareDTO;
	private PickDropPointsDTO pickDropPointsDTO;
	private WalkthroughScreenDTO walkthroughScreenDTO;
	private AppMessagesDTO appMessagesDTO;
	
	public UserInfoDTO getUserInfoDTO() {
		return userInfoDTO;
	}
	public void setUserInfoDTO(UserInfoDTO userInfoDTO) {
		this.userInfoDTO = userInfoDTO;
	}
	public AppUpdateDTO getAppUpdateDTO() {
		return appUpdateDTO;
	}
	public void setAppUpdateDTO(AppUpdateDTO appUpdateDTO) {
		this.appUpdateDTO = appUpdateDTO;
	}
	public RideBookingLiteDTO getRideBookingLiteDTO() {
		return rideBookingLiteDTO;
	}
	public void setRideBookingLiteDTO(RideBookingLiteDTO rideBookingLiteDTO) {
		this.rideBookingLiteDTO = rideBookingLiteDTO;
	}
	public CityVehicleFareDTO getCityVehicleFareDTO() {
		return cityVehicleFareDTO;
	}
	public void setCityVehicleFareDTO(CityVehicleFareDTO cityVehicleFareDTO) {
		this.cityVehicleFareDTO = cityVehicleFareDTO;
	}
	public PickDropPointsDTO getPickDropPointsDTO() {
		return pickDropPointsDTO;
	}
	public void setPickDropPointsDTO(PickDropPointsDTO pickDropPointsDTO) {
		this.pickDropPointsDTO = pickDropPointsDTO;
	}
	public WalkthroughScreenDTO getWalkthroughScreenDTO() {
		return walkthroughScreenDTO;
	}
	public void setWalkthroughScreenDTO(WalkthroughScreenDTO walkthroughScreenDTO) {
		this.walkthroughScreenDTO = walkthroughScreenDTO;
	}
	public AppMessagesDTO getAppMessagesDTO() {
		return appMessagesDTO;
	}
	public void setAppMessagesDTO(AppMessagesDTO appMessagesDTO) {
		this.appMessagesDTO = appMessagesDTO;
	}
}
