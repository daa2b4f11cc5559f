package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * The values of a LinkedIn position list. No member is read in the app.
 */
public class Values implements Serializable {

	private static final long serialVersionUID = 1L;
}
