/*
 * Result of removing resources from a folder; parsear reads nothing from the reply and only logs
 * success.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioRemoveRecursosResult extends AbstractGeneralResult {


	private static Logger log = LoggerFactory
			.getLogger(PortafolioRemoveRecursosResult.class);

	@Override
	public void parsear() {		
		log.info("Se quitó el recurso de la carpeta con exito");
	}
	
}
