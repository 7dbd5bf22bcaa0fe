/*
 * Checked exception whose four constructors pass a message, a cause or both straight to Exception.
 */
package com.sylatix.educar.apidomain.api;

public class ServidorException extends Exception {
	private static final long serialVersionUID = -4604015179068666627L;

	public ServidorException() {
	}

	public ServidorException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServidorException(String message) {
		super(message);
	}

	public ServidorException(Throwable cause) {
		super(cause);
	}

}
