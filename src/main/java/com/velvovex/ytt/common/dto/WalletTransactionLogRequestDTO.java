package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * Request body of the wallet log call. Nothing in the app makes that call or reads a member.
 */
public class WalletTransactionLogRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
