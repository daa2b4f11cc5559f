package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * The URL of an image already uploaded, to be stored on the user's profile.
 */
public class UploadImageDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
