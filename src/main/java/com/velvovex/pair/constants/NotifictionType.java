/*
 * Kinds of notification, one constant per event such as splash, pair data update, data clearing or
 * breakup.
 */
package com.velvovex.pair.constants;

public enum NotifictionType {
	NORMAL, SERVICE_UP, INDULGE, SPLASH, PAIR_DATA_UPDATE, CLEAR_DATA, BREAKUP
}
