/*
 * Every constructor ends in one of Exception's own constructors, so message and cause behave as on
 * any Exception, and the codes and developer message are extra fields read through two getters.
 * The single-code constructors wrap the code with asList and then delegate to the matching list
 * constructor, so both families store codes the same way.
 */
package com.velvovex.ytt.common.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * Checked parent of the service exceptions. It carries the error codes, if any, and a developer
 * message beside the user-facing message. Constructors given one code store it as a one-element
 * list; without a message, the code's name becomes the message.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when a constructor without codes was used; the list passed in is stored as is, not
	 * copied.
	 */
	private List<ErrorCodes> errorCodes;

	/**
	 * Set only by the two constructors that take it, and null otherwise.
	 */
	private String developerMessage;

	public ServiceException() {
		super();
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceException(List<ErrorCodes> errorCodes) {
		// With no message given, the list's text becomes the message: a list holding code X gives
		// "[X]", and a null list gives "null".
		super(String.valueOf(errorCodes));
		this.errorCodes = errorCodes;
	}

	public ServiceException(List<ErrorCodes> errorCodes, String message) {
		super(message);
		this.errorCodes = errorCodes;
	}

	public ServiceException(List<ErrorCodes> errorCodes, Throwable cause) {
		super(String.valueOf(errorCodes), cause);
		this.errorCodes = errorCodes;
	}

	public ServiceException(List<ErrorCodes> errorCodes, String message, Throwable cause) {
		super(message, cause);
		this.errorCodes = errorCodes;
	}

	public ServiceException(List<ErrorCodes> errorCodes, String message, String developerMessage) {
		super(message);
		this.errorCodes = errorCodes;
		this.developerMessage = developerMessage;
	}

	public ServiceException(List<ErrorCodes> errorCodes, String message, String developerMessage, Throwable cause) {
		super(message, cause);
		this.errorCodes = errorCodes;
		this.developerMessage = developerMessage;
	}

	public ServiceException(ErrorCodes errorCode) {
		// A null code still yields a one-element list holding null, and the message is then null.
		this(asList(errorCode), errorCode == null ? null : errorCode.name());
	}

	public ServiceException(ErrorCodes errorCode, Throwable cause) {
		this(asList(errorCode), errorCode == null ? null : errorCode.name(), cause);
	}

	public ServiceException(ErrorCodes errorCode, String message) {
		// The given message is used as is instead of the code's name.
		this(asList(errorCode), message);
	}

	public ServiceException(ErrorCodes errorCode, String message, Throwable cause) {
		this(asList(errorCode), message, cause);
	}

	public ServiceException(ErrorCodes errorCode, String message, String developerMessage) {
		this(asList(errorCode), message, developerMessage);
	}

	public ServiceException(ErrorCodes errorCode, String message, String developerMessage, Throwable cause) {
		this(asList(errorCode), message, developerMessage, cause);
	}

	public List<ErrorCodes> getErrorCodes() {
		return errorCodes;
	}

	public String getDeveloperMessage() {
		return developerMessage;
	}

	/**
	 * Builds a new mutable ArrayList on each call, and a null code becomes a one-element list, not
	 * an empty one.
	 */
	private static List<ErrorCodes> asList(ErrorCodes errorCode) {
		List<ErrorCodes> errorCodes = new ArrayList<ErrorCodes>();
		errorCodes.add(errorCode);
		return errorCodes;
	}

}
