package com.velvovex.pair.constants;

/**
 * With default Jackson settings, a name not listed here fails enum parsing.
 */
public enum PairAppActions {
	// List of all the Possible actions on the app.

	REGISTERED, LOGGED_IN, OTP_VERIFIED, EMAIL_VERIFIED, INVITATION_SENT, PARTNER_VERIFIED, BROKE_UP, PROFILE_INFO_UPDATED,
	REDEMPTION
}
