/*
 * Result of creating a folder; parsear reads nothing from the reply and only writes a success log
 * line.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioCreateResult extends AbstractGeneralResult {
	private static Logger log = LoggerFactory
			.getLogger(PortafolioCreateResult.class);
	@Override
	public void parsear() {
		log.info("Se creó la carpeta con exito");
	}	
}
