package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * Request to withdraw an amount from the wallet to one of the user's bank accounts.
 */
public class AmountWithdrawRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double amount;

	/**
	 * The id of a BankAccountDTO the user added before.
	 */
	private Long bankAccountId;

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public Long getBankAccountId() {
		return bankAccountId;
	}

	public void setBankAccountId(Long bankAccountId) {
		this.bankAccountId = bankAccountId;
	}
}
