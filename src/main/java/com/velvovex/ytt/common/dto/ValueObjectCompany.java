/*
 * Wraps a single UserLinkedCompany in a field named nameValuePairs, so the company is reached one
 * level down through getNameValuePairs.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class ValueObjectCompany implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private UserLinkedCompany nameValuePairs;

	/**
	 * @return the nameValuePairs
	 */
	public UserLinkedCompany getNameValuePairs() {
		return nameValuePairs;
	}

	/**
	 * @param nameValuePairs the nameValuePairs to set
	 */
	public void setNameValuePairs(UserLinkedCompany nameValuePairs) {
		this.nameValuePairs = nameValuePairs;
	}
	
	
}
