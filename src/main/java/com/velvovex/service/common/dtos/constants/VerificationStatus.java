package com.velvovex.service.common.dtos.constants;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Verification status Enum
 * <pre>
 * 	Verification status contains INITIAL , VERIFIED and EXPIRED.
 * </pre>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public enum VerificationStatus {
	/**
	 * Listing order sets ordinal() and compareTo results. Add new states at the end.
	 */
	INITIAL,
	VERIFIED,
	EXPIRED
}
