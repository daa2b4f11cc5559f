/*
 * Signals invalid input, with the same message, cause and error-code options as its sibling
 * exceptions. Unlike them it keeps no developer message field: constructors taking one pass it
 * straight to ServiceException, and nothing is overridden here, so reading it back depends on that
 * class.
 */
package com.velvovex.service.common.exception;

import com.velvovex.service.common.errors.ErrorCodes;

import java.util.List;

public class InvalidArgumentException extends ServiceException {
/**
 * Fixed version id; changing it makes previously serialized instances fail to deserialize.
 */
private static final long serialVersionUID = 1L;

	
	public InvalidArgumentException() {
		super();
	}

	public InvalidArgumentException(String message) {
		super(message);
	}

	public InvalidArgumentException(Throwable cause) {
		super(cause);
	}

	public InvalidArgumentException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidArgumentException(List<ErrorCodes> errorCodes) {
		super(errorCodes);
	}

	public InvalidArgumentException(List<ErrorCodes> errorCodes, String message) {
		super(errorCodes, message);
	}
	
	public InvalidArgumentException(List<ErrorCodes> errorCodes, Throwable cause) {
		super(errorCodes, cause);
	}

	public InvalidArgumentException(List<ErrorCodes> errorCodes, String message, Throwable cause) {
		super(errorCodes, message, cause);
	}
	
	public InvalidArgumentException(ErrorCodes errorCode, Throwable cause) {
		super(errorCode, cause);
	}
	
	public InvalidArgumentException(ErrorCodes errorCode) {
		super(errorCode);
	}
	
	public InvalidArgumentException(ErrorCodes errorCode, String message) {
		super(errorCode, message);
	}

	public InvalidArgumentException(ErrorCodes errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}
	
	/**
	 * The message comes first and the developer message second; swapping them still compiles,
	 * because both are Strings.
	 */
	public InvalidArgumentException(ErrorCodes errorCode, String message, String developerMessage) {
		super(errorCode, message, developerMessage);
	}

	public InvalidArgumentException(List<ErrorCodes> errorCodes, String message, String developerMessage) {
		super(errorCodes, message, developerMessage);
	}
	
	/**
	 * A bare null second argument is ambiguous between this and the (String, Throwable)
	 * constructor, and needs a cast.
	 */
	public InvalidArgumentException(String message, String developerMessage) {
		super( message, developerMessage);
	}
	
	public InvalidArgumentException(List<ErrorCodes> errorCodes, String message, String developerMessage, Throwable cause) {
		super(errorCodes, message, developerMessage, cause);
	}
	
	public InvalidArgumentException(ErrorCodes errorCode, String message, String developerMessage,
			Throwable cause) {
		super(errorCode, message, developerMessage, cause);
	}
}
