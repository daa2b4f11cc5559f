package com.velvovex.pair.dtos;

/**
 * A pair-service user. No member is read in the app.
 */
public class UserData extends Base {

	private static final long serialVersionUID = 1L;
}
