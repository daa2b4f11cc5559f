/*
 * Bundles a wallet balance with two separate lists of WalletTransactionMessageDTO, one for debits
 * and one for credits, so both travel in one serializable object. The balance starts at 0.0 while
 * both lists start null, so a reader must check each list before iterating it. toString prints all
 * three fields.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;
import java.util.List;

public class WalletTransactionHistoryDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Defaults to 0.0, so an object with no balance set reports zero, not null.
	 */
	private Double availableWalletBalance = 0.0;
	
	private List<WalletTransactionMessageDTO> debitWalletTransactionHistory;
	
	/**
	 * Left null until set, and nothing here keeps it in step with the debit list or the balance.
	 */
	private List<WalletTransactionMessageDTO> creditWalletTransactionHistory;

	public Double getAvailableWalletBalance() {
		return availableWalletBalance;
	}

	public void setAvailableWalletBalance(Double availableWalletBalance) {
		this.availableWalletBalance = availableWalletBalance;
	}

	public List<WalletTransactionMessageDTO> getDebitWalletTransactionHistory() {
		return debitWalletTransactionHistory;
	}

	public void setDebitWalletTransactionHistory(
			List<WalletTransactionMessageDTO> debitWalletTransactionHistory) {
		this.debitWalletTransactionHistory = debitWalletTransactionHistory;
	}

	public List<WalletTransactionMessageDTO> getCreditWalletTransactionHistory() {
		return creditWalletTransactionHistory;
	}

	public void setCreditWalletTransactionHistory(
			List<WalletTransactionMessageDTO> creditWalletTransactionHistory) {
		this.creditWalletTransactionHistory = creditWalletTransactionHistory;
	}

	@Override
	public String toString() {
		return "WalletTransactionHistoryDTO [availableWalletBalance="
				+ availableWalletBalance
				+ ", debitWalletTransactionHistory="
				+ debitWalletTransactionHistory
				+ ", creditWalletTransactionHistory="
				+ creditWalletTransactionHistory + "]";
	}
}
