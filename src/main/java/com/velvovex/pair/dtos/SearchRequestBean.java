package com.velvovex.pair.dtos;

/**
 * Request body of the place search call, which nothing in the app makes.
 */
public class SearchRequestBean extends Base {

	private static final long serialVersionUID = 1L;
}
