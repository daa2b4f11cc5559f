package com.velvovex.service.common.dtos.constants;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * User SunSign Enum
 * <pre>
 * 	SunSign contains enum like ARIES , AQUARIUS , CANCER , CAPRICORN , GEMINI , LEO , LIBRA , PISCES , SAGITTARIUS , SCORPIO ,
 * 	TAURUS , VIRGO
 * </pre>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public enum SunSign {
	/**
	 * Listing order fixes ordinal() values, so reordering or inserting constants changes stored
	 * ordinals.
	 */
	ARIES,
	AQUARIUS,
	CANCER,
	CAPRICORN,
	GEMINI,
	LEO,
	LIBRA,
	PISCES,
	SAGITTARIUS,
	SCORPIO,
	TAURUS,
	VIRGO
}
