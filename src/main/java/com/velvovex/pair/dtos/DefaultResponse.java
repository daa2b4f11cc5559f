package com.velvovex.pair.dtos;

/**
 * Common parent of pair-service responses. No member is read in the app.
 */
public class DefaultResponse extends Base {

	private static final long serialVersionUID = 1L;
}
