/*
 * Carries the order-level result of a product fulfilment order on top of the fields inherited from
 * BasicOrderResponse: coupon details, discount, amount paid and the list of sub-order responses.
 * It only holds values. Getters return exactly what setters stored, the list included, with no
 * checks or derived values.
 */
package com.velvovex.shop.dtos;

import java.util.List;

public class ProductFulfilmentOrderResponse extends BasicOrderResponse {
	
	private static final long serialVersionUID = 1L;
	
	private String couponCode;
	
	/**
	 * Set separately from couponCode, and nothing here keeps the two consistent.
	 */
	private boolean couponApplied;

	/**
	 * Primitive, so an unset discount or total reads as 0.0 rather than null.
	 */
	private double discount;
	
	private double totalPaidAmount;
	
	private List<ProductFulfilmentSubOrderResponse> productFulfilmentSubOrderList;
	
	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public boolean isCouponApplied() {
		return couponApplied;
	}

	public void setCouponApplied(boolean couponApplied) {
		this.couponApplied = couponApplied;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public double getTotalPaidAmount() {
		return totalPaidAmount;
	}

	public void setTotalPaidAmount(double totalPaidAmount) {
		this.totalPaidAmount = totalPaidAmount;
	}

	public List<ProductFulfilmentSubOrderResponse> getProductFulfilmentSubOrderList() {
		return productFulfilmentSubOrderList;
	}

	public void setProductFulfilmentSubOrderList(List<ProductFulfilmentSubOrderResponse> productFulfilmentSubOrderList) {
		this.productFulfilmentSubOrderList = productFulfilmentSubOrderList;
	}

	/**
	 * Lists only the fields declared in this class, not the inherited ones.
	 */
	@Override
	public String toString() {
		return "ProductFulfilmentOrderResponse [couponCode=" + couponCode + ", couponApplied=" + couponApplied
				+ ", discount=" + discount + ", totalPaidAmount=" + totalPaidAmount
				+ ", productFulfilmentSubOrderList=" + productFulfilmentSubOrderList + "]";
	}
	
}
