/*
 * Holds commission and incentive figures for the rider and driver sides of a ride. All four are
 * boxed Doubles with no default, so each reads null until its setter is called, unlike the
 * 0.0-initialised rates in CityVehicleFareDTO.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class CityVehicleRideConstantDTO implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Stored as given, with no range check, so negatives and null are kept as they are.
	 */
	private Double driverCommission;
	
	private Double driverIncentive;
	
	private Double riderCommission;
	
	private Double riderIncentive;
	
	public Double getRiderIncentive() {
		return riderIncentive;
	}

	public void setRiderIncentive(Double riderIncentive) {
		this.riderIncentive = riderIncentive;
	}

	public Double getDriverIncentive() {
		return driverIncentive;
	}

	public void setDriverIncentive(Double driverIncentive) {
		this.driverIncentive = driverIncentive;
	}

	public Double getRiderCommission() {
		return riderCommission;
	}

	public void setRiderCommission(Double riderCommission) {
		this.riderCommission = riderCommission;
	}

	public Double getDriverCommission() {
		return driverCommission;
	}

	public void setDriverCommission(Double driverCommission) {
		this.driverCommission = driverCommission;
	}

	@Override
	public String toString() {
		return "BasicCityVehicleInfoDTO [riderIncentive=" + riderIncentive + 
				", driverIncentive=" + driverIncentive + 
				", riderCommission=" + riderCommission + 
				", driverCommission=" + driverCommission + "]";
	}

}
