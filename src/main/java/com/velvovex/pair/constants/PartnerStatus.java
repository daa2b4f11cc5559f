/*
 * Whether a partner is blocked or unblocked.
 */
package com.velvovex.pair.constants;

public enum PartnerStatus {
	BLOCKED, UNBLOCKED
}
