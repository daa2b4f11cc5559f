/*
 * Three distance units, METER, KM and MILE, carrying no conversion factors.
 */
package com.velvovex.ytt.common.dto;

public enum DistanceUnit {
	METER,
	KM,
	MILE
}
