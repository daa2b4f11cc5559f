/*
 * An unchecked exception that carries an optional list of error codes alongside the usual message
 * and cause. When no message is given, one is derived from the codes: the list's toString, or a
 * single code's description. Single-code constructors wrap the code in a new one-element list, and
 * the four plain constructors leave the list null.
 */
package com.velvovex.service.common.exception;

import com.velvovex.service.common.errors.ErrorCodes;

import java.util.ArrayList;
import java.util.List;

public class ServiceRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 3850375533707841149L;
	/**
	 * When a list constructor is used, this holds the caller's list itself, not a copy.
	 */
	private List<ErrorCodes> errorCodes;

	public ServiceRuntimeException() {
		super();
	}

	public ServiceRuntimeException(String message) {
		super(message);
	}

	public ServiceRuntimeException(Throwable cause) {
		super(cause);
	}

	public ServiceRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceRuntimeException(List<ErrorCodes> errorCodes) {
		// Calls toString on the list, so a null list throws NullPointerException here. For an
		// ArrayList of codes A and B, the message is "[A, B]", built from each code's toString.
		super(errorCodes.toString());
		this.errorCodes = errorCodes;
	}

	public ServiceRuntimeException(List<ErrorCodes> errorCodes, String message) {
		super(message);
		this.errorCodes = errorCodes;
	}
	
	public ServiceRuntimeException(List<ErrorCodes> errorCodes, Throwable cause) {
		super(errorCodes.toString(), cause);
		this.errorCodes = errorCodes;
	}

	public ServiceRuntimeException(List<ErrorCodes> errorCodes, String message, Throwable cause) {
		super(message, cause);
		this.errorCodes = errorCodes;
	}
	
	public ServiceRuntimeException(ErrorCodes errorCode) {
		super(errorCode.getErrorDescription());
		List<ErrorCodes> errorCodes = new ArrayList<ErrorCodes>();
		errorCodes.add(errorCode);
		this.errorCodes = errorCodes;
	}

	
	public ServiceRuntimeException(ErrorCodes errorCode, String message) {
		super(message);
		List<ErrorCodes> errorCodes = new ArrayList<ErrorCodes>();
		errorCodes.add(errorCode);
		this.errorCodes = errorCodes;
	}

	public ServiceRuntimeException(ErrorCodes errorCode, Throwable cause) {
		super(errorCode.getErrorDescription(), cause);
		List<ErrorCodes> errorCodes = new ArrayList<ErrorCodes>();
		errorCodes.add(errorCode);
		this.errorCodes = errorCodes;
	}

	public ServiceRuntimeException(ErrorCodes errorCode, String message, Throwable cause) {
		super(message, cause);
		List<ErrorCodes> errorCodes = new ArrayList<ErrorCodes>();
		errorCodes.add(errorCode);
		this.errorCodes = errorCodes;
	}

	public List<ErrorCodes> getErrorCodes() {
		return errorCodes;
	}

	public void setErrorCodes(List<ErrorCodes> errorCodes) {
		this.errorCodes = errorCodes;
	}

	
}
