/*
 * Serializable class whose only state is a private Values field.
 */
package com.velvovex.ytt.common.dto;

import java.io.Serializable;

public class PositionValuePair implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Values values;

}
