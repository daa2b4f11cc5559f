/*
 * Invitation states: still pending, or moved into a pair.
 */
package com.velvovex.pair.constants;

public enum InvitationStatus {
	PENDING, MOVED_TO_PAIR
}
