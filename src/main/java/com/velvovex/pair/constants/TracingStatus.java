/*
 * Tracing switch, either on or off.
 */
package com.velvovex.pair.constants;

public enum TracingStatus {
	ON,OFF
}
