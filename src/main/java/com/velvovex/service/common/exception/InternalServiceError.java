/*
 * Reports a failure inside the service itself, built from any mix of message, cause, one error
 * code, a list of error codes and a developer message. Each constructor hands all but the
 * developer message to a matching ServiceException constructor. When a developer message is given,
 * it is stored in this class's own field, which the overridden getter and setter read and write.
 */
package com.velvovex.service.common.exception;

import com.velvovex.service.common.errors.ErrorCodes;

import java.util.List;

public class InternalServiceError extends ServiceException {
	private static final long serialVersionUID = 1L;
	/**
	 * Null unless a constructor with a developerMessage parameter or setDeveloperMessage supplied
	 * it.
	 */
	private String developerMessage;

	public InternalServiceError() {
		super();
	}

	public InternalServiceError(String message) {
		super(message);
	}

	public InternalServiceError(Throwable cause) {
		super(cause);
	}

	public InternalServiceError(String message, Throwable cause) {
		super(message, cause);
	}
	
	public InternalServiceError(String message, Throwable cause, String developerMessage) {
		super(message, cause);
        this.developerMessage = developerMessage;
	}
	
	public InternalServiceError(List<ErrorCodes> errorCodes) {
		super(errorCodes);
	}

	public InternalServiceError(String message, List<ErrorCodes> errorCodes) {
		super(errorCodes, message);
	}
	
	public InternalServiceError(String message, List<ErrorCodes> errorCodes, String developerMessage) {
		super(errorCodes, message);
        this.developerMessage = developerMessage;
	}
	
	public InternalServiceError(Throwable cause, List<ErrorCodes> errorCodes, String developerMessage) {
		super(errorCodes, cause);
        this.developerMessage = developerMessage;
	}

	public InternalServiceError(String message, Throwable cause, List<ErrorCodes> errorCodes) {
		super(errorCodes, message, cause);
	}

	public InternalServiceError(String message, Throwable cause, List<ErrorCodes> errorCodes,
			String developerMessage) {
				super(errorCodes, message, cause);
				this.developerMessage = developerMessage;
	}
	
	/**
	 * Single-code constructors pass the code straight to ServiceException and set no developer
	 * message.
	 */
	public InternalServiceError(ErrorCodes errorCode) {
		super(errorCode);
	}
	
	public InternalServiceError(ErrorCodes errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public InternalServiceError(Throwable cause, List<ErrorCodes> errorCodes) {
		super(errorCodes, cause);
	}
	
	public InternalServiceError(ErrorCodes errorCode, String message,
			String developerMessage) {
		super(errorCode, message);
		this.developerMessage = developerMessage;
	}

	/**
	 * Takes two Strings, so a call whose second argument is a bare null cannot choose between
	 * this, the (String, Throwable) and the (String, List) constructors, and needs a cast.
	 */
	public InternalServiceError(String message, String developerMessage) {
		super(message);
		this.developerMessage = developerMessage;
	}
	
	public InternalServiceError(ErrorCodes errorCode, String message,
			String developerMessage, Throwable cause) {
		super(errorCode, message, cause);
		this.developerMessage = developerMessage;
	}

	/**
	 * Same super call and stored field as the (String, List, String) constructor; only the
	 * parameter order differs.
	 */
	public InternalServiceError(List<ErrorCodes> errorCodes, String message,
			String developerMessage) {
		super(errorCodes, message);
		this.developerMessage = developerMessage;
	}
	
	@Override
	public String getDeveloperMessage() {
		return developerMessage;
	}

	@Override
	public void setDeveloperMessage(String developerMessage) {
		this.developerMessage = developerMessage;
	}
	
}
