/*
 * Marks a service failure caused by a bad argument and adds no fields or behaviour of its own:
 * each constructor passes its arguments unchanged to the ServiceException constructor with the
 * same parameters. Callers can attach one ErrorCodes value or a list of them, with an optional
 * message, developer message and cause, or use the message and cause forms with no code.
 */
package com.velvovex.ytt.common.exception;

import java.util.List;

public class InvalidArgumentException extends ServiceException {

	/**
	 * Fixed so that serialized instances stay readable after recompiling, as long as the fields
	 * keep compatible types.
	 */
	private static final long serialVersionUID = 1L;

	public InvalidArgumentException() {
		super();
	}

	public InvalidArgumentException(ErrorCodes errorCode, String message, String developerMessage, Throwable cause) {
		super(errorCode, message, developerMessage, cause);
	}

	public InvalidArgumentException(ErrorCodes errorCode, String message, String developerMessage) {
		super(errorCode, message, developerMessage);
	}

	public InvalidArgumentException(ErrorCodes errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}

	public InvalidArgumentException(ErrorCodes errorCode, String message) {
		super(errorCode, message);
	}

	public InvalidArgumentException(ErrorCodes errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public InvalidArgumentException(ErrorCodes errorCode) {
		super(errorCode);
	}

	/**
	 * The list forms report several codes in one exception.
	 */
	public InvalidArgumentException(List<ErrorCodes> errorCodes, String message, String developerMessage) {
		super(errorCodes, message, developerMessage);
	}

	public InvalidArgumentException(List<ErrorCodes> errorCodes, String message, Throwable cause) {
		super(errorCodes, message, cause);

	}

	public InvalidArgumentException(List<ErrorCodes> errorCodes, String message) {
		super(errorCodes, message);

	}

	public InvalidArgumentException(List<ErrorCodes> errorCodes, Throwable cause) {
		super(errorCodes, cause);

	}

	public InvalidArgumentException(List<ErrorCodes> errorCodes) {
		super(errorCodes);

	}

	public InvalidArgumentException(String message, Throwable cause) {
		super(message, cause);

	}

	public InvalidArgumentException(String message) {
		super(message);

	}

	public InvalidArgumentException(Throwable cause) {
		super(cause);

	}

}
