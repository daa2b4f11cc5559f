/*
 * Serializable wrapper around one NameValuePairs object, which in turn holds a LinkedInPositions,
 * forming a nested chain.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class LinkedUserProfileDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private NameValuePairs nameValuePairs;

	public NameValuePairs getNameValuePairs() {
		return nameValuePairs;
	}

	public void setNameValuePairs(NameValuePairs nameValuePairs) {
		this.nameValuePairs = nameValuePairs;
	}
	
}
