/*
 * Defines the fixed set of response outcomes, each pairing a numeric code with a message meant for
 * the end user and a message meant for developers. The private constructor sets all three values
 * once, when each constant is created, and the getters are the only way to read them, so a
 * constant's code and texts cannot change at runtime. Response objects such as
 * SocialInfoResponseDTO and UserAuthenticationDTO hold one of these constants rather than loose
 * numbers or strings. Many constants use the same text for both messages, and several use their
 * own constant name as that text.
 */
package com.velvovex.ytt.common.dto;

public enum ResponseStatusCodes {

	/**
	 * Arguments follow the constructor's order: numeric code first, then the user-facing message,
	 * then the developer message; swapping the two strings would show developer text to users.
	 */
	SUCCESSFUL_SIGN_IN(101, "Please enter OTP to authenticate yourself!", "Sign-In Successful."),
	SUCCESSFUL_REGISTRATION(102, "Please enter OTP to authenticate yourself!", "Registered Successfully!"),
	DEFAULT_ERROR_MESSAGE(103, "Oops, something went wrong... Please try again.", "Oops, something went wrong... Please try again."),
	OTP_ALREADY_VERIFIED(104, "Looks like, you've either already verified your mobile.", "OTP was already verified."),
	OTP_VERIFICATION_FAILED(105, "OTP Verification Failed!", "OTP Verification Failed!"),
	OTP_VERIFICATION_SUCCEED(106, "Your phone has been verified.", "Your phone has been verified."),
	ACCOUNT_WAS_BLOCKED(107, "Your account was Blocked. Please contact at \"connect@app.example\" for further assistance.", "User was blocked."),
	UNAUTHORIZED_ACCESS_TO_APP(108, "Unauthorized access to app.", "Unauthorized access to app."),
	PATH_POINT_ADDED_SUCCESSFULLY(109, "Path Point Added Successfully!", "Path Point Added Successfully!"),
	PATH_POINT_REMOVED_SUCCESSFULLY(110, "Path Point Removed Successfully!", "Path Point Removed Successfully!"),
	QUESTION_ANSWERS_SAVED_SUCCESSFULLY(111, "Question Answers Saved Successfully!", "Question Answers Saved Successfully!"),
	INVALID_CREDENTIALS(112, "Incorrect Username/Password!", "Incorrect Username/Password!"),			
	USER_VEHICLE_SUCCESSFULLY_REMOVED(113, "USER_VEHICLE_SUCCESSFULLY_REMOVED!", "USER_VEHICLE_SUCCESSFULLY_REMOVED!"),
	DEVICE_INFO_SUCCESSFULLY_UPDATED(114, "DEVICE_INFO_SUCCESSFULLY_UPDATED", "DEVICE_INFO_SUCCESSFULLY_UPDATED"),
	
	EMAIL_OTP_SENT(115, "We have sent an OTP to your corporate email address.", "We have sent an OTP to your corporate email address."),
	OTP_RESEND_LIMIT_EXHAUSTED(116, "OTP_RESEND_LIMIT_EXHAUSTED", "OTP_RESEND_LIMIT_EXHAUSTED"),
	PASSWORD_CHANGED_SUCCESSFULLY(117, "PASSWORD_CHANGED_SUCCESSFULLY", "PASSWORD_CHANGED_SUCCESSFULLY"),
	
	USER_INSTAGRAM_VERIFIED(118, "USER_INSTAGRAM_VERIFIED", "USER_INSTAGRAM_VERIFIED"),
	USER_INSTAGRAM_NOT_VERIFIED(119, "USER_INSTAGRAM_NOT_VERIFIED", "USER_INSTAGRAM_NOT_VERIFIED"),
	
	USER_FB_VERIFIED(120, "Fb verified Successful", "USER_FB_VERIFIED" ),
	USER_FB_NOT_VERIFIED(121, "pls try again!!", "USER_FB_NOT_VERIFIED"),
	USER_LINKED_IN_VERIFIED(122, "Linked-in verified Successful", "USER_LINKED-IN_VERIFIED" ),
	USER_LINKED_IN_NOT_VERIFIED(123, "pls try again!!", "USER_LINKED_IN_NOT_VERIFIED"),
	
	RIDER_CREATED_SUCCESSFULLY(120,"RIDER_CREATED_SUCCESSFULLY", "RIDER_CREATED_SUCCESSFULLY"),
	RIDER_REMOVED_SUCCESSFULLY( 121,"RIDER_REMOVED_SUCCESSFULLY", "RIDER_REMOVED_SUCCESSFULLY"),
	DRIVER_CREATED_SUCCESSFULLY( 122,"DRIVER_CREATED_SUCCESSFULLY", "DRIVER_CREATED_SUCCESSFULLY"),
	DRIVER_REMOVED_SUCCESSFULLY(123, "DRIVER_REMOVED_SUCCESSFULLY", "DRIVER_REMOVED_SUCCESSFULLY"),
	RIDE_BOOKED_SUCCSSFULLY(124, "RIDE_BOOKED_SUCCESSFULLY", "RIDE_BOOKED_SUCCSSFULLY"), 
	RIDEBOOKING_UPDATED_SUCCESSFULLY(125, "RIDEBOOKING_UPDATED_SUCCESSFULLY", "RIDEBOOKING_UPDATED_SUCCESSFULLY"),
	RIDE_COUNT_INCREASED_SUCCESSFULLY(126, "RIDE_COUNT_INCREASED_SUCCESSFULLY", "RIDE_COUNT_INCREASED_SUCCESSFULLY"),
	NO_FAVORITE_POINT_ADDED(127, "Please add atleast one favorite point to offer ride!", "Please add atleast one favorite point to offer ride!"), 
	/**
	 * The developer message here is the same text as OTP_ALREADY_VERIFIED's, so the developer
	 * message alone does not tell these two constants apart; use the constant or its code.
	 */
	CORPORATE_EMAIL_ALREADY_VERIFIED(128, "Looks like, you've either already verified your corporate email Id.", "OTP was already verified."),
	RIDE_CONFIRMED_SUCCESSFULLY(129, "RIDE_CONFIRMED_SUCCESSFULLY", "RIDE_CONFIRMED_SUCCESSFULLY"),
	RIDE_REJECTED_SUCCESSFULLY(130, "RIDE_REJECTED_SUCCESSFULLY", "RIDE_REJECTED_SUCCESSFULLY"),
	RIDE_CANCELLED_SUCCESSFULLY(131, "RIDE_CANCELLED_SUCCESSFULLY", "RIDE_CANCELLED_SUCCESSFULLY"),
	LOCATION_UPDATED_SUCCESSFULLY(132, "LOCATION_UPDATED_SUCCESSFULLY", "LOCATION_UPDATED_SUCCESSFULLY"),
	 PHOTO_ID_NOT_VERIFIED(133, "Please verify your photoId!", "Please verify your photoId!"),
	 DL_NOT_VERIFIED(134, "Please upload your driver licence to offer ride!", "Please upload your driver licence to offer ride!"),
	 NO_VEHICLE_FOUND(135, "You have not added any vehicle yet!", "You have not added any vehicle yet!"),
	 USER_VEHICLE_SUCCESSFULLY_MARKED_AS_DEFAULT(136, "USER_VEHICLE_SUCCESSFULLY_MARKED_AS_DEFAULT", "USER_VEHICLE_SUCCESSFULLY_MARKED_AS_DEFAULT"),
	 DEFAULT_VEHICLE_NOT_MARKED(137, "Please set your default vehicle!", "Please set your default vehicle!"),
	 MOBILE_ALREADY_EXIST(138,"This mobile no already registered with us.", "This mobile no already registered with us."),
	 VEHICLE_NOT_VERIFIED(139, "Vehicle not verified!", "Vehicle not verified!"),
	 /**
	  * Declaration order, not the numeric code, decides ordinal() and the order of values(), so
	  * SUCCESS (141) comes before RIDE_WITHDRAWAL_SUCCESSFULLY (140) when iterating.
	  */
	 SUCCESS(141, "Success!", "Success!"),
	 RIDE_WITHDRAWAL_SUCCESSFULLY(140, "RIDE_WITHDRAWAL_SUCCESSFULLY", "RIDE_WITHDRAWAL_SUCCESSFULLY"),
	 WITH_DRAW_EXISTING_RIDE(141,"WITH_DRAW_EXISTING_RIDE", "WITH_DRAW_EXISTING_RIDE"),
	 TURN_METER_OFF(142, "Please turn your meter off to get a ride!", "Please turn your meter off to get a ride!"),
	 INVALID_MOBILE(143, "INVALID_MOBILE", "INVALID_MOBILE"),
	 SUGGEST_PATH_POINT_ADDED_SUCCESSFULLY(144, "Suggest Path Point Added Successfully!", "Suggest Path Point Added Successfully!"),
	 /**
	  * The semicolon closes the constant list, so new constants must go before it; fields and
	  * methods may only follow it.
	  */
	 OTP_SENT(145, "We have sent an OTP to your contact no.", "We have sent an OTP to your contact no.");
	 
	 
	/**
	 * Enum constructors are implicitly private and run once per constant while the enum class
	 * initializes, so the three fields below are fixed for the life of the program.
	 */
	private ResponseStatusCodes(Integer code, String userMessage, String developerMessage){
		this.code = code;
		this.userMessage = userMessage;
		this.developerMessage = developerMessage;
	}
	
	/**
	 * Held as a boxed Integer, so callers comparing codes should use equals or unbox first rather
	 * than rely on == between Integer objects.
	 */
	private Integer code;
	
	/**
	 * Text for display in the app, kept separate from developerMessage so the wording users see
	 * can differ from what is logged or debugged.
	 */
	private String userMessage;
	
	private String developerMessage;

	public Integer getCode() {
		return code;
	}

	public String getUserMessage() {
		return userMessage;
	}

	public String getDeveloperMessage() {
		return developerMessage;
	}
}
