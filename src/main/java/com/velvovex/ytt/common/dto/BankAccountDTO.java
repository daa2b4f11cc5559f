package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * A bank account the user can withdraw wallet credits to. The id is given by the server when the
 * account is added and is null on a new account.
 */
public class BankAccountDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	/**
	 * The account holder's name as the bank has it.
	 */
	private String userName;

	private String accountNumber;

	private String bankName;

	private String ifscCode;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getIfscCode() {
		return ifscCode;
	}

	public void setIfscCode(String ifscCode) {
		this.ifscCode = ifscCode;
	}
}
