/*
 * Signals a failure in a service this code depends on, carrying an optional message, cause, list
 * of error codes and developer message. Every constructor forwards to ServiceException, and the
 * list-taking ones reorder their arguments so the list comes first in the super call.
 */
package com.velvovex.service.common.exception;

import com.velvovex.service.common.errors.ErrorCodes;

import java.util.List;

public class DependantServiceException extends ServiceException {
	private static final long serialVersionUID = 1L;
	/**
	 * Set only by the constructor that takes it or by the setter; every other constructor leaves
	 * it null.
	 */
	private String developerMessage;

	public DependantServiceException() {
		super();
	}

	public DependantServiceException(String message) {
		super(message);
	}

	public DependantServiceException(Throwable cause) {
		super(cause);
	}

	public DependantServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public DependantServiceException(List<ErrorCodes> errorCodes) {
		super(errorCodes);
	}

	public DependantServiceException(String message, List<ErrorCodes> errorCodes) {
		super(errorCodes, message);
	}
	
	public DependantServiceException(Throwable cause, List<ErrorCodes> errorCodes) {
		super(errorCodes, cause);
	}

	public DependantServiceException(String message, Throwable cause, List<ErrorCodes> errorCodes) {
		super(errorCodes, message, cause);
	}
	
	public DependantServiceException(String message,  List<ErrorCodes> errorCodes,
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
