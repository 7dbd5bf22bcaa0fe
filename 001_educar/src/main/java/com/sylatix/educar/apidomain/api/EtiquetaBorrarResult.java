/*
 * Result of deleting a tag: parsear only logs a success line and reads nothing from the reply,
 * while baseUrl is only held for its getter.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EtiquetaBorrarResult extends AbstractGeneralResult {
	
	private String baseUrl;
	private static Logger log = LoggerFactory.getLogger(EtiquetaBorrarResult.class);
	
	@Override
	public void parsear() {
		log.info("Se eliminó la etiqueta con exito");
	}
	
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	
	public String getBaseUrl() {
		return baseUrl;
	}
	
}
