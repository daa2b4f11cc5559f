/*
 * Serializable request whose single field is the OrderStatus an order should move to. The object
 * carries no order identifier, and toString prints only that target state.
 */
package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.OrderStatus;

import java.io.Serializable;

public class EditOrderRequestDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private OrderStatus toOrderState;
	
	public OrderStatus getToOrderState() {
		return toOrderState;
	}

	public void setToOrderState(OrderStatus toOrderState) {
		this.toOrderState = toOrderState;
	}
	
	@Override
	public String toString() {
		return "EditOrderRequestDTO [toOrderState=" + toOrderState + "]";
	}
	
}
