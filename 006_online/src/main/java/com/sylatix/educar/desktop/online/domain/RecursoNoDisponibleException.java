/*
 * Non-blocking checked exception for a resource that cannot be obtained. A catch of
 * AbstractNoBloqueanteException also catches it, and each constructor passes straight to the
 * parent's.
 */
package com.sylatix.educar.desktop.online.domain;

public class RecursoNoDisponibleException extends AbstractNoBloqueanteException {
	private static final long serialVersionUID = -365250772130543011L;

	public RecursoNoDisponibleException() {
    }

    public RecursoNoDisponibleException(String message, Throwable cause) {
        super(message, cause);
    }

    public RecursoNoDisponibleException(String message) {
        super(message);
    }

    public RecursoNoDisponibleException(Throwable cause) {
        super(cause);
    }
}
