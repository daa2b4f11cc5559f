package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.OrderStatus;

import java.io.Serializable;

/**
 * A payment order and its state. The id is a primitive long because it travels as a long intent
 * extra.
 */
public class OrderDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private long orderId;

	private OrderStatus orderState;

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public OrderStatus getOrderState() {
		return orderState;
	}

	public void setOrderState(OrderStatus orderState) {
		this.orderState = orderState;
	}

	@Override
	public String toString() {
		return "OrderDTO [orderId=" + orderId + ", orderState=" + orderState + "]";
	}
}
