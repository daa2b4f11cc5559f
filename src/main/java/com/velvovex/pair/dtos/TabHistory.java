package com.velvovex.pair.dtos;

/**
 * One entry of the pair-service coin history. No member is read in the app.
 */
public class TabHistory extends Base {

	private static final long serialVersionUID = 1L;
}
