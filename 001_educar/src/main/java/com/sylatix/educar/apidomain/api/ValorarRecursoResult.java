/*
 * Result of a rating call; parsear reads nothing from the JSON and only logs success.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Valorar Recurso
 * 
 */
public class ValorarRecursoResult extends AbstractGeneralResult {
	private static Logger log = LoggerFactory.getLogger(ValorarRecursoResult.class);

	@Override
	public void parsear() {
		log.info("Se valoró el recurso con exito");
	}
}
