package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * One line of the wallet history: its text and when it happened.
 */
public class WalletTransactionMessageDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message;

	/**
	 * Epoch milliseconds.
	 */
	private long timeStamp;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	@Override
	public String toString() {
		return "WalletTransactionMessageDTO [message=" + message + ", timeStamp=" + timeStamp + "]";
	}
}
