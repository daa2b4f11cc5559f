package com.velvovex.shop.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * A user's cart with one seller: its items and amounts. Coins are the user's miles, which can pay
 * part of the amount.
 */
public class Cart implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long cartId;

	private List<CartItem> cartItemList;

	/**
	 * What is left to pay after any coins applied.
	 */
	private double finalCartAmount;

	private int maxDiscountAmount;

	/**
	 * How many coins may be applied to this cart.
	 */
	private int maxApplicableCoins;

	/**
	 * How many coins make one rupee; coins are applied in multiples of it.
	 */
	private int applicableRupeeValueInCoins;

	public Long getCartId() {
		return cartId;
	}

	public void setCartId(Long cartId) {
		this.cartId = cartId;
	}

	public List<CartItem> getCartItemList() {
		return cartItemList;
	}

	public void setCartItemList(List<CartItem> cartItemList) {
		this.cartItemList = cartItemList;
	}

	public double getFinalCartAmount() {
		return finalCartAmount;
	}

	public void setFinalCartAmount(double finalCartAmount) {
		this.finalCartAmount = finalCartAmount;
	}

	public int getMaxDiscountAmount() {
		return maxDiscountAmount;
	}

	public void setMaxDiscountAmount(int maxDiscountAmount) {
		this.maxDiscountAmount = maxDiscountAmount;
	}

	public int getMaxApplicableCoins() {
		return maxApplicableCoins;
	}

	public void setMaxApplicableCoins(int maxApplicableCoins) {
		this.maxApplicableCoins = maxApplicableCoins;
	}

	public int getApplicableRupeeValueInCoins() {
		return applicableRupeeValueInCoins;
	}

	public void setApplicableRupeeValueInCoins(int applicableRupeeValueInCoins) {
		this.applicableRupeeValueInCoins = applicableRupeeValueInCoins;
	}
}
