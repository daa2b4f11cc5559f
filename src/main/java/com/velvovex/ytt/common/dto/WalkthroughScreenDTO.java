package com.velvovex.ytt.common.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Texts of the walkthrough pages: the heading and sub-heading of page i are at index i.
 */
public class WalkthroughScreenDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> heading;

	private List<String> subHeading;

	public List<String> getHeading() {
		return heading;
	}

	public void setHeading(List<String> heading) {
		this.heading = heading;
	}

	public List<String> getSubHeading() {
		return subHeading;
	}

	public void setSubHeading(List<String> subHeading) {
		this.subHeading = subHeading;
	}
}
