package com.sylatix.educar.replicador.commons.exceptions;

/**
 * Error al hacer un pedido al servidor de la escuela (el replicador): no
 * responde, la direccion es invalida o la respuesta no se puede leer.
 */
public class EscuelaRequestException extends Exception {

	private static final long serialVersionUID = 1L;

	public EscuelaRequestException(Throwable cause) {
		super(cause);
	}

	/**
	 * @return el mensaje de la causa del error
	 */
	public String getMensajeError() {
		return getCause().getMessage();
	}
}
