/*
 * User account states, looked up case-insensitively by name; null or unknown names throw
 * IllegalArgumentException.
 */
package com.velvovex.ytt.common.constants;

public enum UserStatus {
	
	OTP_NOT_VERIFIED,
	
	PROFILE_INCOMPLETE,
	
	ACTIVE,
	
	BLOCKED;
	
	public static UserStatus getUserStatusByName(String name) {
		for (UserStatus userStatus : UserStatus.values()) {
			if (userStatus.name().equalsIgnoreCase(name)) {
				return userStatus;
			}
		}
		throw new IllegalArgumentException("Invalid UserStatus passed.");
	}
	
}
