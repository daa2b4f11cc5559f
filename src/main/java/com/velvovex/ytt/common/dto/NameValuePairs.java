/*
 * Serializable wrapper holding one LinkedInPositions, forming the middle link between
 * LinkedUserProfileDTO and LinkedInPositions.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class NameValuePairs implements Serializable {

	private static final long serialVersionUID = 1L;

	private LinkedInPositions positions;

	public LinkedInPositions getPositions() {
		return positions;
	}

	public void setPositions(LinkedInPositions positions) {
		this.positions = positions;
	}
	
	

}
