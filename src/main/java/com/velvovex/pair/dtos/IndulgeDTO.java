package com.velvovex.pair.dtos;

/**
 * Request body of the indulge call, which nothing in the app makes.
 */
public class IndulgeDTO extends Base {

	private static final long serialVersionUID = 1L;
}
