/*
 * Result of a tag modification: parsear only logs a success line and reads nothing from the reply,
 * so baseUrl and descripcion hold only values given through their setters.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EtiquetaModificarResult extends AbstractGeneralResult {
	private String baseUrl;
	private String descripcion;
	
	private static Logger log = LoggerFactory.getLogger(EtiquetaModificarResult.class);

	@Override
	public void parsear() {
		log.info("Se modificó la etiqueta con exito");	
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
