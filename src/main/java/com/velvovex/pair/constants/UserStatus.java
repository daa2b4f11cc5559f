/*
 * User account states: mobile not yet OTP-verified, active, or blocked.
 */
package com.velvovex.pair.constants;

public enum UserStatus {
	OTP_NOT_VERIFIED, ACTIVE, BLOCKED
}
