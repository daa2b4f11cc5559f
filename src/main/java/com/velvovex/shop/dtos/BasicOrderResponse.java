package com.velvovex.shop.dtos;

import java.io.Serializable;

/**
 * The order an order request created.
 */
public class BasicOrderResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long because it travels as a long intent extra.
	 */
	private long orderId;

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
}
