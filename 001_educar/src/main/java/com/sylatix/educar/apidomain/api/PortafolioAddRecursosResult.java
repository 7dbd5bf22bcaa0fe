/*
 * Result of adding resources to a folder; parsear reads nothing from the reply and only logs a
 * success line.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioAddRecursosResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory
			.getLogger(PortafolioAddRecursosResult.class);

	@Override
	public void parsear() {		
		log.info("Se agregó el recurso a la carpeta con exito");
	}
	
}
