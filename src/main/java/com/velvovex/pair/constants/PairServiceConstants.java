/*
 * Holds one shared constant, the generic error text for users.
 */
package com.velvovex.pair.constants;

public interface PairServiceConstants {
	/**
	 * Same text as the user message of ResponseStatusCodes.DEFAULT_ERROR_MESSAGE, but the two are
	 * separate literals, so editing one leaves the other unchanged.
	 */
	String DEFAULT_USER_ERROR_MESSAGE = "Oops, something went wrong... Please try again.";
}
