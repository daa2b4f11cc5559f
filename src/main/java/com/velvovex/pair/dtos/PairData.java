/*
 * Status snapshot of one pair: its id, its PairStatus and a balance, transferred with the JSON
 * settings of Base.
 */
package com.velvovex.pair.dtos;

import com.velvovex.pair.constants.PairStatus;

public class PairData extends Base {

	private static final long serialVersionUID = 1L;
	private Integer pairId;
	private PairStatus pairStatus;
	/**
	 * A primitive, so it reads 0.0 until set and is never null; the NON_NULL rule on Base
	 * therefore never drops it from JSON.
	 */
	private double balance;

	public Integer getPairId() {
		return pairId;
	}

	public void setPairId(Integer pairId) {
		this.pairId = pairId;
	}

	public PairStatus getPairStatus() {
		return pairStatus;
	}

	public void setPairStatus(PairStatus pairStatus) {
		this.pairStatus = pairStatus;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	@Override
	public String toString() {
		// The string leaves out balance, so logs show only the id and status.
		return "PairData [pairId=" + pairId + ", pairStatus=" + pairStatus + "]";
	}

}
