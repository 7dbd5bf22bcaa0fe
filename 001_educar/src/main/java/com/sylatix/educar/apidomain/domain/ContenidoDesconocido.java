/*
 * Placeholder content type with code 0, with no fields, entity mapping or flag changes.
 */
package com.sylatix.educar.apidomain.domain;

import javax.persistence.Transient;

public class ContenidoDesconocido extends ContenidoFuncional {

	@Transient
	public static Long ID_CONTENIDO_FUNCIONAL = 0L;

	@Override
	public String toString() {
		return "Desconocido";
	}
}
