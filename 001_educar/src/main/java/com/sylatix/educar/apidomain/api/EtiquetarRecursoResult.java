/*
 * Holds the outcome of tagging a resource. Parsing reads nothing from the JSON and only logs
 * success, so the error flag and message come from the base class.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EtiquetarRecursoResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(EtiquetarRecursoResult.class);
	
	private String baseUrl;
	
	public EtiquetarRecursoResult() {
	}

	@Override
	public void parsear() {
		log.info("Se etiqueto el recurso con exito");
	}
	
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	
	public String getBaseUrl() {
		return baseUrl;
	}	


}
