package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * A category a user belongs to, with the image shown for it.
 */
public class UserCategoryDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String categoryImageUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategoryImageUrl() {
		return categoryImageUrl;
	}

	public void setCategoryImageUrl(String categoryImageUrl) {
		this.categoryImageUrl = categoryImageUrl;
	}
}
