/*
 * Signals that connecting to another service timed out, offering message, cause and error-code
 * list constructors that forward to ServiceException.
 */
package com.velvovex.service.common.exception;

import com.velvovex.service.common.errors.ErrorCodes;

import java.util.List;

public class ServiceConnectTimeoutException extends ServiceException {

	/**
	 * Explicit version id keeps serialized instances readable across recompiles; changing it
	 * breaks deserializing older ones.
	 */
	private static final long serialVersionUID = -1909137473128698766L;
	
	
	public ServiceConnectTimeoutException() {
		super();
	}

	public ServiceConnectTimeoutException(String message) {
		super(message);
	}

	public ServiceConnectTimeoutException(Throwable cause) {
		super(cause);
	}

	public ServiceConnectTimeoutException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceConnectTimeoutException(List<ErrorCodes> errorCodes) {
		super(errorCodes);
	}
	
	/**
	 * Error codes come last here but first in the super call.
	 */
	public ServiceConnectTimeoutException(String message, List<ErrorCodes> errorCodes) {
		super(errorCodes, message);
	}

	public ServiceConnectTimeoutException(Throwable cause, List<ErrorCodes> errorCodes) {
		super(errorCodes, cause);
	}
	
	public ServiceConnectTimeoutException(String message, Throwable cause, List<ErrorCodes> errorCodes) {
		super(errorCodes, message,cause);
	}

	
}
