/*
 * Result of modifying a note; parsing only logs success and reads nothing from the reply.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModificarNotaDeRecursoResult extends AbstractGeneralResult {
	// attributes
	private static Logger log = LoggerFactory
			.getLogger(ModificarNotaDeRecursoResult.class);
	/**
	 * Changed only through setCodigo; parsear leaves it untouched.
	 */
	private Integer codigo;

	@Override
	public void parsear() {

		log.info("Se modific\u00f3 la nota con exito");

	}

	/**
	 * @param codigo
	 *            the codigo to set
	 */
	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	/**
	 * @return the codigo
	 */
	public Integer getCodigo() {
		return codigo;
	}
}
