/*
 * Serializable wrapper holding one PositionNameValue in the field nameValuePairs, exposed through
 * a plain getter and setter.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class LinkedInPositions implements Serializable {

	private static final long serialVersionUID = 1L;

	private PositionNameValue nameValuePairs;

	public PositionNameValue getNameValuePairs() {
		return nameValuePairs;
	}

	public void setNameValuePairs(PositionNameValue nameValuePairs) {
		this.nameValuePairs = nameValuePairs;
	}
	
	

}
