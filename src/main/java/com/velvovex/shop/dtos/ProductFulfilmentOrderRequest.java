package com.velvovex.shop.dtos;

import java.io.Serializable;

/**
 * Request to turn a cart into an order delivered to one of the user's addresses.
 */
public class ProductFulfilmentOrderRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private long addressId;

	private int appliedCoins;

	private Long cartId;

	private int userId;

	/**
	 * The cart amount before any coins are applied.
	 */
	private double orderAmount;

	public long getAddressId() {
		return addressId;
	}

	public void setAddressId(long addressId) {
		this.addressId = addressId;
	}

	public int getAppliedCoins() {
		return appliedCoins;
	}

	public void setAppliedCoins(int appliedCoins) {
		this.appliedCoins = appliedCoins;
	}

	public Long getCartId() {
		return cartId;
	}

	public void setCartId(Long cartId) {
		this.cartId = cartId;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public double getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(double orderAmount) {
		this.orderAmount = orderAmount;
	}
}
