package com.velvovex.ytt.common.dto;

import java.io.Serializable;

/**
 * The country a default fare applies to. No member is read in the app.
 */
public class Country implements Serializable {

	private static final long serialVersionUID = 1L;
}
