package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * The fields of a LinkedIn position list. No member is read in the app.
 */
public class PositionNameValue implements Serializable {

	private static final long serialVersionUID = 1L;
}
