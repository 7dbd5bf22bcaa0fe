package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The response carries nothing to read. Reaching parsear only logs the success.
 */
public class QuitarRecursoEtiquetaResult extends AbstractGeneralResult {

	/**
	 * El url base del repositorio
	 */
	private String baseUrl;

	private static Logger log = LoggerFactory.getLogger(QuitarRecursoEtiquetaResult.class);

	public QuitarRecursoEtiquetaResult() {
	}

	@Override
	public void parsear() {
		// no hago nada en el parseo, no hay nada para parsear en el resultado JSON
		log.info("Se quit\u00f3 el recurso de la etiqueta con exito");
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

}
