/*
 * Checked exception that carries only a message, with no constructor that takes a cause.
 */
package com.sylatix.educar.desktop.online.domain;

public class ServidorException extends Exception {

	private static final long serialVersionUID = 8200816790696071825L;

		public ServidorException(String mensaje) {
		        super(mensaje);
		    }
}
