package com.velvovex.shop.dtos;

import java.io.Serializable;
import java.util.List;

/**
 * A product of the shop with the items it is sold as.
 */
public class Product implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long productCategoryId;

	private List<Item> itemList;

	public Long getProductCategoryId() {
		return productCategoryId;
	}

	public void setProductCategoryId(Long productCategoryId) {
		this.productCategoryId = productCategoryId;
	}

	public List<Item> getItemList() {
		return itemList;
	}

	public void setItemList(List<Item> itemList) {
		this.itemList = itemList;
	}
}
