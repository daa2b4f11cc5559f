/*
 * Order outcomes, looked up case-insensitively by name.
 */
package com.velvovex.ytt.common.constants;

public enum OrderStatus {
	
	PENDING,
	
	SUCCESS,
	
	FAILURE;
	

	public static OrderStatus getOrderStatus(String status) {
		for (OrderStatus orderStatus : values()) {
			// Calls equalsIgnoreCase on the input itself, so a null status throws
			// NullPointerException.
			if (status.equalsIgnoreCase(orderStatus.name())) {
				return orderStatus;
			}
		}
		throw new IllegalArgumentException("Wring order status passed : "+status);
	}
	
}
