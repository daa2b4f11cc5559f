/*
 * A plain serializable bean: every field except serialVersionUID has a getter and setter that
 * store and return the value unchanged, with no checks between them. All fields are boxed types,
 * so any of them can be null when not set. Callers reading quantity or prices must handle null
 * before unboxing.
 */
package com.velvovex.shop.dtos;

import java.io.Serializable;

/**
 * An item in a cart and how many of it the cart holds.
 */
public class CartItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long itemId;

	private Long productId;

	private Long productCategoryId;

	private Long sellerId;

	private String itemName;

	private String imageURL;

	/**
	 * No ordering between mrp and sellingPrice is enforced here.
	 */
	private Double mrp;

	private Double sellingPrice;

	/**
	 * quantity, maxCartQuantity and availableQuantity are independent fields, and nothing here
	 * keeps quantity within either limit; e.g. setQuantity(5) succeeds when maxCartQuantity is 3.
	 */
	private Integer quantity;

	private Integer maxCartQuantity;

	private Integer availableQuantity;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Long getProductCategoryId() {
		return productCategoryId;
	}

	public void setProductCategoryId(Long productCategoryId) {
		this.productCategoryId = productCategoryId;
	}

	public Long getSellerId() {
		return sellerId;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public Double getMrp() {
		return mrp;
	}

	public void setMrp(Double mrp) {
		this.mrp = mrp;
	}

	public Double getSellingPrice() {
		return sellingPrice;
	}

	public void setSellingPrice(Double sellingPrice) {
		this.sellingPrice = sellingPrice;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Integer getMaxCartQuantity() {
		return maxCartQuantity;
	}

	public void setMaxCartQuantity(Integer maxCartQuantity) {
		this.maxCartQuantity = maxCartQuantity;
	}

	public Integer getAvailableQuantity() {
		return availableQuantity;
	}

	public void setAvailableQuantity(Integer availableQuantity) {
		this.availableQuantity = availableQuantity;
	}
}
