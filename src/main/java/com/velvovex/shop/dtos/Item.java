package com.velvovex.shop.dtos;

import java.io.Serializable;

/**
 * One item of a product as a seller offers it. itemCountInCart is kept by the app: how many of
 * this item the cart holds.
 */
public class Item implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long itemId;

	private Long productId;

	/**
	 * A primitive long because it travels as a long intent extra.
	 */
	private long sellerId;

	private String name;

	private String description;

	private String imageURL;

	private Double mrp;

	private Double sellingPrice;

	/**
	 * How many of this item one cart may hold.
	 */
	private Integer maxCartQuantity;

	private Integer availableQuantity;

	private int itemCountInCart;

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

	public long getSellerId() {
		return sellerId;
	}

	public void setSellerId(long sellerId) {
		this.sellerId = sellerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public int getItemCountInCart() {
		return itemCountInCart;
	}

	public void setItemCountInCart(int itemCountInCart) {
		this.itemCountInCart = itemCountInCart;
	}
}
