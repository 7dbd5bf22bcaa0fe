package com.sylatix.educar.desktop.online.domain;

/**
 * Indica que la operación que se esta realizando requiere un usuario logueado.
 * 
 *
 */
public class UsuarioNoLogueadoException extends AbstractNoBloqueanteException {
	private static final long serialVersionUID = 256206893141360869L;

	/**
	 * Any handler of AbstractNoBloqueanteException also catches this, so a missing login can be
	 * treated as recoverable.
	 */
	public UsuarioNoLogueadoException() {
        super();
    }

    public UsuarioNoLogueadoException(String message, Throwable cause) {
        super(message, cause);
    }

    public UsuarioNoLogueadoException(String message) {
        super(message);
    }

    public UsuarioNoLogueadoException(Throwable cause) {
        super(cause);
    }

}
