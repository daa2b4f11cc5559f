/*
 * Wraps one ValuesObjectNameValue in a field named nameValuePairs, and the getter and setter pass
 * that reference straight through. With no toString override, printing it shows only the class
 * name and hash code.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class ValuesObject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private ValuesObjectNameValue nameValuePairs;

	/**
	 * @return the nameValuePairs
	 */
	public ValuesObjectNameValue getNameValuePairs() {
		return nameValuePairs;
	}

	/**
	 * @param nameValuePairs the nameValuePairs to set
	 */
	public void setNameValuePairs(ValuesObjectNameValue nameValuePairs) {
		this.nameValuePairs = nameValuePairs;
	}
	
	
}
