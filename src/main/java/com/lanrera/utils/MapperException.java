/*
 * A checked exception that offers the four standard Exception constructors; FymMapper's methods
 * handle their own errors rather than throwing it.
 */
package com.lanrera.utils;

public class MapperException extends Exception {

	private static final long	serialVersionUID	= 1L;

	public MapperException() {
		super();
	}

	public MapperException(String message) {
		super(message);
	}

	public MapperException(Throwable cause) {
		super(cause);
	}

	public MapperException(String message, Throwable cause) {
		super(message, cause);
	}

}
