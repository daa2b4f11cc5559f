/*
 * Pair lifecycle states: pending, paired or broken up.
 */
package com.velvovex.pair.constants;

public enum PairStatus {
	PENDING, PAIRED, BREAKUP
}
