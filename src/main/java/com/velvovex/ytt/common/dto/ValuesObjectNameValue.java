package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * The fields of a LinkedIn values object. No member is read in the app.
 */
public class ValuesObjectNameValue implements Serializable {

	private static final long serialVersionUID = 1L;
}
