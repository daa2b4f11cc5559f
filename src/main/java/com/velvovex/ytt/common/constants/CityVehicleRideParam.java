/*
 * Names of per-city ride parameters: commissions, incentives and per-distance fares.
 */
package com.velvovex.ytt.common.constants;

public enum CityVehicleRideParam {
	
	RIDER_COMMISSION,
	
	DRIVER_COMMISSION,
	
	RIDER_INCENTIVE,
	
	DRIVER_INCENTIVE,
	
	PER_KM_FARE,
	
	PER_MILE_FARE;
}
