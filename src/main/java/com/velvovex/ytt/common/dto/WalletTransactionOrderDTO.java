package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * The order a wallet log entry belongs to. No member is read in the app.
 */
public class WalletTransactionOrderDTO implements Serializable {

	private static final long serialVersionUID = 1L;
}
