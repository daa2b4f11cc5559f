/*
 * Signals that reading a reply from another service timed out; its constructors mirror the
 * connect-timeout exception and forward unchanged to ServiceException.
 */
package com.velvovex.service.common.exception;

import com.velvovex.service.common.errors.ErrorCodes;

import java.util.List;

public class ServiceReadTimeoutException extends ServiceException {

	/**
	 * Keep this value fixed so previously serialized instances still deserialize.
	 */
	private static final long serialVersionUID = 5577484385626190830L;

	public ServiceReadTimeoutException() {
		super();
	}

	public ServiceReadTimeoutException(String message) {
		super(message);
	}

	public ServiceReadTimeoutException(Throwable cause) {
		super(cause);
	}

	public ServiceReadTimeoutException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceReadTimeoutException(List<ErrorCodes> errorCodes) {
		super(errorCodes);
	}

	public ServiceReadTimeoutException(String message, List<ErrorCodes> errorCodes) {
		super(errorCodes, message);
	}

	public ServiceReadTimeoutException(Throwable cause, List<ErrorCodes> errorCodes) {
		super(errorCodes, cause);
	}
	
	/**
	 * Parameter order is message, cause, codes; the super call receives codes, message, cause.
	 */
	public ServiceReadTimeoutException(String message, Throwable cause, List<ErrorCodes> errorCodes) {
		super(errorCodes, message,cause);
	}
	
}
