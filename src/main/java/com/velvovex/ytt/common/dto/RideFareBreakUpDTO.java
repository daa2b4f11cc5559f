/*
 * Holds four boxed fare amounts for one side of a ride, and each can be null.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * How one side's fare of a ride is made up, in credits.
 */
public class RideFareBreakUpDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as given: nothing here computes it from distanceFare, commission and bonus, so
	 * callers must not assume those three add up to it.
	 */
	private Double totalFare;

	private Double distanceFare;

	private Double commission;

	private Double bonus;

	public Double getTotalFare() {
		return totalFare;
	}

	public void setTotalFare(Double totalFare) {
		this.totalFare = totalFare;
	}

	public Double getDistanceFare() {
		return distanceFare;
	}

	public void setDistanceFare(Double distanceFare) {
		this.distanceFare = distanceFare;
	}

	public Double getCommission() {
		return commission;
	}

	public void setCommission(Double commission) {
		this.commission = commission;
	}

	public Double getBonus() {
		return bonus;
	}

	public void setBonus(Double bonus) {
		this.bonus = bonus;
	}
}
