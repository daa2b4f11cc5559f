/*
 * Describes one wallet transaction log entry: its id, a WalletTransationLogResponseType value, the
 * related WalletTransactionOrderDTO and the related RideDetailsDTO. Nothing here ties the type to
 * which of the two linked objects is set, so either may be null and callers must check before use.
 */
package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.WalletTransationLogResponseType;

import java.io.Serializable;

public class WalletTransactionLogDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private WalletTransationLogResponseType walletTransactionLogResponseType;

	private WalletTransactionOrderDTO walletTransactionOrderDTO;

	private RideDetailsDTO rideDetailDTO;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public WalletTransationLogResponseType getWalletTransactionLogResponseType() {
		return walletTransactionLogResponseType;
	}

	public void setWalletTransactionLogResponseType(
			WalletTransationLogResponseType walletTransactionLogResponseType) {
		this.walletTransactionLogResponseType = walletTransactionLogResponseType;
	}

	public WalletTransactionOrderDTO getWalletTransactionOrderDTO() {
		return walletTransactionOrderDTO;
	}

	public void setWalletTransactionOrderDTO(
			WalletTransactionOrderDTO walletTransactionOrderDTO) {
		this.walletTransactionOrderDTO = walletTransactionOrderDTO;
	}

	public RideDetailsDTO getRideDetailDTO() {
		return rideDetailDTO;
	}

	public void setRideDetailDTO(RideDetailsDTO rideDetailDTO) {
		this.rideDetailDTO = rideDetailDTO;
	}

	@Override
	public String toString() {
		// Prints all four fields. Nested objects print through their own toString, so the string
		// grows with the order and ride details it contains.
		return "WalletTransactionLogDTO [id=" + id
				+ ", walletTransactionLogResponseType="
				+ walletTransactionLogResponseType
				+ ", walletTransactionOrderDTO=" + walletTransactionOrderDTO
				+ ", rideDetailDTO=" + rideDetailDTO + "]";
	}

}
