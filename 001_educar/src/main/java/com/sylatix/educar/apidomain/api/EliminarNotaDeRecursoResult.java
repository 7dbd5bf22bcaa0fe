/*
 * Result of deleting a note from a resource: parsear only logs a success line without reading the
 * reply, and codigo is only held for its getter and setter.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EliminarNotaDeRecursoResult extends AbstractGeneralResult {
	
	private static Logger log = LoggerFactory.getLogger(EliminarNotaDeRecursoResult.class);
	private Integer codigo;

	@Override
	public void parsear() {
		log.info("Se eliminó la nota con exito");
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}

	
	
}
