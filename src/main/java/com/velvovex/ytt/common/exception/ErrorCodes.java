/*
 * Lists the error codes that ServiceException and subclasses such as InvalidArgumentException
 * carry, each with a string value, and maps a string back to its code. Every constant's value is
 * spelled exactly like its name, so getErrorCodeByName behaves like a case-insensitive valueOf
 * that throws IllegalArgumentException for unknown text. The codes cover input checks, account and
 * token state, ride and booking rules, vehicle data and payment details.
 */
package com.velvovex.ytt.common.exception;

public enum ErrorCodes {

	/**
	 * Each value string matches its constant's name; a new constant whose string differed would be
	 * found by getErrorCodeByName only under that string, not under its name. Order matters only
	 * for ordinal() and for the scan order of values(), and since no two values are equal ignoring
	 * case, a lookup can match at most one constant.
	 */
	INVALID_MOBILE_NUMBER("INVALID_MOBILE_NUMBER"), INVALID_USERNAME("INVALID_USERNAME"), MISSING_DEVICE_INFO(
			"MISSING_DEVICE_INFO"), INVALID_COUNTRY_CODE("INVALID_COUNTRY_CODE"), INVALID_REFERRAL_LINK(
					"INVALID_REFERRAL_LINK"), INVALID_CODE("INVALID_CODE"), INVALID_USER("INVALID_USER"), USER_WAS_BLOCKED("USER_WAS_BLOCKED"), INVALID_PATH_POINT(
							"INVALID_PATH_POINT"), INVALID_CONTACT_NUMBER("INVALID_CONTACT_NUMBER"), INVALID_DTO(
									"INVALID_DTO"), INVALID_NAME("INVALID_NAME"), INVALID_PASSWORD(
											"INVALID_PASSWORD"), USERNAME_ALREADY_EXIST(
													"USERNAME_ALREADY_EXIST"), FILE_CONTENT_ARE_NOT_SUPPORTED(
															"FILE_CONTENT_ARE_NOT_SUPPORTED"), USER_VEHICLE_NOT_REGISTERED(
																	"USER_VEHICLE_NOT_REGISTERED"), NO_USER_VEHICLE_REGISTERED(
																			"NO_USER_VEHICLE_REGISTERED"), INVALID_USER_VEHICLE_ID(
																					"INVALID_USER_VEHICLE_ID"), INVALID_LAT_LON(
																							"INVALID_LAT_LON"), INVALID_CAPTURE_TIME(
																									"INVALID_CAPTURE_TIME"), INVALID_BOOKING_ID(
																											"INVALID_BOOKING_ID"), INVALID_RIDE_ID(
																													"INVALID_RIDE_ID"), INVALID_PROFILE_IMAGE_URL(
																															"INVALID_PROFILE_IMAGE_URL"), INVALID_IDENTITY_PROOF_IMAGE_URL(
																																	"INVALID_IDENTITY_PROOF_IMAGE_URL"), INTERNAL_SERVICE_ERROR(
																																			"INTERNAL_SERVICE_ERROR"), INVALID_VEHICLE_IMAGE_URL(
																																					"INVALID_VEHICLE_IMAGE_URL"), INVALID_DL_IMAGE_URL(
																																							"INVALID_DL_IMAGE_URL"), INVALID_RC_IMAGE_URL(
																																									"INVALID_RC_IMAGE_URL"), BOOKING_ID_ALREADY_BOUND_TO_RIDE(
																																											"BOOKING_ID_ALREADY_BOUND_TO_RIDE"), INACTIVE_RIDE(
																																													"INACTIVE_RIDE"), PASSWORDS_DOES_NOT_MATCH(
																																															"PASSWORDS_DOES_NOT_MATCH"), INVALID_APP_VERSION_OR_CODE(
																																																	"INVALID_APP_VERSION_OR_CODE"), INVALID_OLD_PASSWORD(
																																																			"INVALID_OLD_PASSWORD"), AUTH_TOKEN_EXPIRED(
																																																					"AUTH_TOKEN_EXPIRED"), AUTH_TOKEN_ERROR(
																																																							"AUTH_TOKEN_ERROR"), INVALID_USER_ID(
																																																									"INVALID_USER_ID"), INVALID_ORDER_ID(
																																																											"INVALID_ORDER_ID"), INVALID_VEHICLE_TYPE(
																																																													"INVALID_VEHICLE_TYPE"), INVALID_MAKE_ID(
																																																															"INVALID_MAKE_ID"), INVALID_MODEL_ID(
																																																																	"INVALID_MODEL_ID"), INVALID_REGISTRATION_ID(
																																																																			"INVALID_REGISTRATION_ID"), USER_IS_NOT_A_RIDER_OR_DRIVER(
																																																																					"USER_IS_NOT_A_RIDER_OR_DRIVER"), DRIVER_METER_IS_OFF("DRIVER_METER_IS_OFF"), ALREADY_ENGAGED_IN_RIDE(
																																																																							"ALREADY_ENGAGED_IN_RIDE"), OPERATION_NOT_ALLOWED_FOR_RIDER(
																																																																									"OPERATION_NOT_ALLOWED_FOR_RIDER"), USER_IS_DRIVER(
																																																																											"USER_IS_DRIVER"), OPERATION_NOT_ALLOWED_FOR_DRIVER(
																																																																													"OPERATION_NOT_ALLOWED_FOR_DRIVER"), USER_IS_RIDER(
																																																																															"USER_IS_RIDER"), SAME_PICK_AND_DROP_POINTS(
																																																																																	"SAME_PICK_AND_DROP_POINTS"), INVALID_PINCODE(
																																																																																			"INVALID_PINCODE"), INVALID_EMAIL_ID(
																																																																																					"INVALID_EMAIL_ID"), INVALID_RIDE_BOOKING_ID(
																																																																																							"INVALID_RIDE_BOOKING_ID"), UNAUTHORIZED_ACCESS_TO_APP(
																																																																																									"UNAUTHORIZED_ACCESS_TO_APP"), OPERATION_NOT_ALLOWED(
																																																																																											"OPERATION_NOT_ALLOWED"), INVALID_PAGE_INDEX(
																																																																																													"INVALID_PAGE_INDEX"), ACCESS_TOKEN_ERROR(
																																																																																															"ACCESS_TOKEN_ERROR"), INVALID_CITY_ID(
																																																																																																	"INVALID_CITY_ID"), INVALID_LINKED_ID_DTO(
																																																																																																			"INVALID_LINKED_ID_DTO"), INVALID_OTP_OR_PASSWORD(
																																																																																																					"INVALID_OTP_OR_PASSWORD"), INVALID_RESET_PASSWORD_REQUEST_DTO(
																																																																																																							"INVALID_RESET_PASSWORD_REQUEST_DTO"), NO_ACTIVE_RIDEBOOKING_FOUND(
																																																																																																									"NO_ACTIVE_RIDEBOOKING_FOUND"), INVALID_CITY_NAME(
																																																																																																											"INVALID_CITY_NAME"), INVALID_QUERY(
																																																																																																													"INVALID_QUERY"), INVALID_ACCOUNT_NUMBER(
																																																																																																															"INVALID_ACCOUNT_NUMBER"), INVALID_IFSC_CODE(
																																																																																																																	"INVALID_IFSC_CODE"), INVALID_BANK_NAME(
																																																																																																																			"INVALID_BANK_NAME"), INVALID_AMOUNT(
																																																																																																																					"INVALID_AMOUNT"), INVALID_BANK_ACCOUNT_ID(
																																																																																																																							"INVALID_BANK_ACCOUNT_ID"), INVALID_GENDER(
																																																																																																																									"INVALID_GENDER"), PICKUP_TIME_LESSER_THAN_CURRENT_TIME(
																																																																																																																											"PICKUP_TIME_LESSER_THAN_CURRENT_TIME");

	/**
	 * The text that getErrorCodeByName compares against; it is set once in the constructor and not
	 * exposed, so name() is the only other string form of a constant.
	 */
	private String value;

	/**
	 * Enum constructors are implicitly private, so values come only from the constant list above.
	 */
	ErrorCodes(String value) {
		this.value = value;
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose value equals
	 * message ignoring case, so "invalid_amount" or "Invalid_Amount" both give INVALID_AMOUNT. A
	 * null or empty message matches nothing, because equalsIgnoreCase(null) is false and no value
	 * is empty, so both end in the IllegalArgumentException rather than a NullPointerException;
	 * callers parsing server text must catch it.
	 */
	public static ErrorCodes getErrorCodeByName(String message) {
		// values() builds a fresh array on each call, so each lookup costs one array copy plus up
		// to one comparison per constant.
		for (ErrorCodes tempErrorCodes : ErrorCodes.values())
			if (tempErrorCodes.value.equalsIgnoreCase(message)) {
				return tempErrorCodes;
			}
		// The exception message leaves out the text that failed to match, so callers who need it
		// must log it themselves.
		throw new IllegalArgumentException("Invalid message passed.");
	}

}
