/*
 * Transaction summary extending DefaultResponse: a balance plus separate credit and debit lists of
 * TabHistory entries.
 */
package com.velvovex.pair.dtos;

import java.util.List;

public class TransactionHistory extends DefaultResponse {

	private static final long serialVersionUID = 1L;
	/**
	 * A primitive, so it is 0.0 until set; each list stays null, not empty, until its setter runs.
	 */
	private double balance;
	private List<TabHistory> creditDataList;
	private List<TabHistory> debitDataList;

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public List<TabHistory> getCreditDataList() {
		return creditDataList;
	}

	public void setCreditDataList(List<TabHistory> creditDataList) {
		this.creditDataList = creditDataList;
	}

	public List<TabHistory> getDebitDataList() {
		return debitDataList;
	}

	public void setDebitDataList(List<TabHistory> debitDataList) {
		this.debitDataList = debitDataList;
	}
}
