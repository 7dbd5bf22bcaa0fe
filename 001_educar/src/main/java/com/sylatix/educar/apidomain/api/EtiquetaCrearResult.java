/*
 * Result of creating a tag: parsear only logs a success line and reads nothing from the reply, so
 * baseUrl and descripcion hold only what a caller passes to their setters.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EtiquetaCrearResult extends AbstractGeneralResult {
	private String baseUrl;
	private String descripcion;
	
	private static Logger log = LoggerFactory.getLogger(EtiquetaCrearResult.class);

	@Override
	public void parsear() {
		log.info("Se creó la etiqueta con exito");	
	}
	
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	
	public String getBaseUrl() {
		return baseUrl;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	
	
}
