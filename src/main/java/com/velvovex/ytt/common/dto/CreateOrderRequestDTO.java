package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * Request to create a payment order that tops up the user's wallet by orderAmount.
 */
public class CreateOrderRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;

	private Double orderAmount;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Double getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(Double orderAmount) {
		this.orderAmount = orderAmount;
	}
}
