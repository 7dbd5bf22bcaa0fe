/*
 * Result of commenting on a resource: parsear only logs a success line and reads nothing from the
 * reply, while codigo is only held for its getter and setter.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComentarUnRecursoResult extends AbstractGeneralResult {
	
	private static Logger log = LoggerFactory.getLogger(ComentarUnRecursoResult.class);
	private Integer codigo;

	@Override
	public void parsear() {
		log.info("Se comentó el recurso con exito");	
	}
	
	///---SETTERS Y GETTERS  /////

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}
	
}
