package com.sylatix.educar.desktop.online.domain;

/**
 * Clase padre para las excepciones que indican casos que permiten seguir trabajando en la aplicación
 *
 */
public abstract class AbstractNoBloqueanteException extends Exception {
	
	private static final long serialVersionUID = 1043454654663746720L;

	/**
	 * Checked exception, so callers must catch or declare it. Subclasses mark conditions after
	 * which the application can keep working.
	 */
	public AbstractNoBloqueanteException() {
        super();
    }

    public AbstractNoBloqueanteException(String message, Throwable cause) {
        super(message, cause);
    }

    public AbstractNoBloqueanteException(String message) {
        super(message);
    }

    public AbstractNoBloqueanteException(Throwable cause) {
        super(cause);
    }

}
