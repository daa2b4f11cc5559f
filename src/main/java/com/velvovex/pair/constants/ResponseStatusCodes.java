/*
 * Catalogue of service outcomes in which each constant pairs a numeric code with a message for the
 * app user and a message for developers. Callers pick a constant, typically placing it in a
 * PairServiceResponse, and read its three values through the getters. The values are set only by
 * the constant declarations.
 */
package com.velvovex.pair.constants;

public enum ResponseStatusCodes {
	/**
	 * Sign-in (101) and registration (102) share the same user message, so a client can tell them
	 * apart only by code or developer message.
	 */
	SUCCESSFUL_SIGN_IN(101, "Please enter OTP to authenticate yourself!", "Sign-In Successful."),
	SUCCESSFUL_REGISTRATION(102, "Please enter OTP to authenticate yourself!", "Registered Successfully!"),
	DEFAULT_ERROR_MESSAGE(103, "Oops, something went wrong... Please try again.",
			"Oops, something went wrong... Please try again."),
	OTP_ALREADY_VERIFIED(104, "Looks like, you've either already verified your mobile.", "OTP was already verified."),
	OTP_VERIFICATION_FAILED(105, "OTP Verification Failed!", "OTP Verification Failed!"),
	ACCOUNT_WAS_BLOCKED(106, "Your account was Blocked. Please contact at \"contact@app.example\" for further assistance.", "User was blocked."),
	UNAUTHORIZED_ACCESS_TO_APP(107, "Unauthorized access to app.", "Unauthorized access to app."),

	/*
	 * When inviter has sent multiple invitations to particular no and status of
	 * the previous one is Pending.
	 */
	INVITER_PREVIOUS_INVITATION_IS_PENDING(108,
			"You've alredy sent multiple invitations to this no and status of your previous invitation is Pending. Please verify the number once OR use alternate number to send request.",
			"Previous Invitation is pending."),

	INVITATION_SENT_SUCCESSFULLY(109, "Invitation sent successfully!", "Invitation sent successfully!"),
	INVITEE_ALREADY_PAIRED(110, "Invitation not allowed as invitee is already paired Or inactive on app.",
			"Invitee Already Paired!"),
	INVITER_ALREADY_PAIRED(111, "You can't send invitation as you're already paired.", "Inviter is already paired!"),
	INVITEE_INVITATION_IS_PENDING(112,
			"Invitee already sent you invitation. Please enter your partner code to make a pair.",
			"Invitee already sent invitation."),

	MOBILE_DOES_NOT_EXIST(113, "You're not registered with us. Please use Sign Up to register with us.",
			"Mobile does not exist"),
	USER_DOES_NO_EXIST(114, "User is not registered with us.", "User is not registered with us."),
	PROFILE_UPDATED_SUCCESSFULLY(115, "Your profile has been updated successfully!", "Profile Updated Successfully!"),
	/**
	 * This constant and several others (127, 129, 135, 136) have an empty user message, so the app
	 * gets no text to show; the developer message still describes the result.
	 */
	SPLASH_CALL_SUCCESS(116, "", "Splash called successfully!"),
	EMAIL_VERIFICATION_FAILED(117, "Email Verification Failed!", "Email Verification Failed!"),
	EMAIL_VERIFICATION_SUCCEED(118, "Email Verification Succeed!", "Email Verification Succeed!"), 
	OTP_VERIFICATION_SUCCEED(119, "OTP Verification Succeed!", "OTP Verification Succeed!"), 
	EMAIL_SENT_SUCCESSFULLY(120, "Email Sent Successfully!", "Email Sent Successfully!"),

	PARTNER_VERIFICATION_FAILED(121, "Partner Verification Failed!", "Partner Verification Failed!"),
	PARTNER_VERIFICATION_SUCCEED(122, "Partner Verification Succeed!", "Partner Verification Succeed!"),
	OTP_RESEND_LIMIT_EXHAUSTED(123, "OTP resend limit exhausted!", "OTP resend limit exhausted!"),
	INVALID_MOBILE_NO(124, "Invalid mobile No!", "Invalid Mobile No!"),
	/**
	 * Two constants share this line: 125 for a missing name and 126 for missing device info.
	 */
	PLEASE_ENTER_NAME(125, "Please Enter Name!", "Name is must"), MISSING_DEVICE_INFO(126, "Device Verification Failed!.", "Missing Device Info"),
	VALIDATION_SUCCEED(127,"","Validation Succeed!"),
	INVALID_CODE(128,"Invalid Code!","Invalid Code!"),
	DEVICE_INFO_UPDATED_SUCCESSFULLY(129, "", "Device Info Updated Succesfully!"),
	OTP_NOT_VERIFIED(130, "You have not yet verified your mobile!", "User has not verified mobile!"),
	INVALID_PIN(131, "Invalid Pin!", "Invalid Pin!"),
	INVALID_PARTER_ID(132, "Invalid Partner!", "Invalid Partner!"),
	INVALID_PAIR(133, "Invalid Pair!", "Invalid Pair!"),
	BROKE_UP_SUCCESS(134, "Broke up successfully!", "Broke up successfully!"),
	FETCHED_USER_INFO_SUCCESSFULLY(135, "", "Fecthed User Info Successfully!"),
	REDEMPTION_SUCCEED(136, "", "Successful Redemption!"),
	OTP_SENT(137, "OTP successfully sent!", "OTP successfully sent!"),
	/**
	 * Java allows the comma before the semicolon, so a new constant can be added after this one
	 * without editing this line.
	 */
	CANNOT_INVITE_SELF(138, "You can not invite yourself!", "You can not invite yourself!"),;

	/**
	 * Codes run from 101 to 138 in declaration order with no gaps or repeats, so the next free
	 * number is 139; nothing in the enum checks that codes are unique.
	 */
	private Integer code;
	private String userMessage;
	private String developerMessage;

	/**
	 * Enum constructors can't be called from outside, and nothing in the enum changes these fields
	 * later, so each constant keeps the values from its declaration.
	 */
	private ResponseStatusCodes(Integer code, String userMessage, String developerMessage) {
		this.code = code;
		this.userMessage = userMessage;
		this.developerMessage = developerMessage;
	}

	/**
	 * Returns the numeric code, for example 134 for BROKE_UP_SUCCESS.
	 */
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
