/*
 * Groups WalletTransactionLogDTO entries into separate debit and credit lists alongside the
 * available wallet balance. It has the same shape as WalletTransactionHistoryDTO, but holds full
 * log entries instead of message entries. The balance defaults to 0.0 and both lists default to
 * null, so consumers must treat a missing list as having no entries.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;
import java.util.List;

public class WalletTransactionLogWrapperDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Double availableWalletBalance = 0.0;
	
	private List<WalletTransactionLogDTO> debitWalletTransactionLogDTOList;
	
	/**
	 * Set independently of the debit list and the balance; nothing here checks that the entries
	 * add up to availableWalletBalance.
	 */
	private List<WalletTransactionLogDTO> creditWalletTransactionLogDTOList;

	public Double getAvailableWalletBalance() {
		return availableWalletBalance;
	}

	public void setAvailableWalletBalance(Double availableWalletBalance) {
		this.availableWalletBalance = availableWalletBalance;
	}

	public List<WalletTransactionLogDTO> getDebitWalletTransactionLogDTOList() {
		return debitWalletTransactionLogDTOList;
	}

	public void setDebitWalletTransactionLogDTOList(
			List<WalletTransactionLogDTO> debitWalletTransactionLogDTOList) {
		this.debitWalletTransactionLogDTOList = debitWalletTransactionLogDTOList;
	}

	public List<WalletTransactionLogDTO> getCreditWalletTransactionLogDTOList() {
		return creditWalletTransactionLogDTOList;
	}

	public void setCreditWalletTransactionLogDTOList(
			List<WalletTransactionLogDTO> creditWalletTransactionLogDTOList) {
		this.creditWalletTransactionLogDTOList = creditWalletTransactionLogDTOList;
	}

	@Override
	public String toString() {
		return "WalletTransactionLogWrapperDTO [availableWalletBalance="
				+ availableWalletBalance
				+ ", debitWalletTransactionLogDTOList="
				+ debitWalletTransactionLogDTOList
				+ ", creditWalletTransactionLogDTOList="
				+ creditWalletTransactionLogDTOList + "]";
	}
}
