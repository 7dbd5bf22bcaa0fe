/*
 * Result of deleting a folder; parsear reads nothing from the reply and only writes a success log
 * line.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioDeleteResult extends AbstractGeneralResult {
	private static Logger log = LoggerFactory
			.getLogger(PortafolioDeleteResult.class);
	@Override
	public void parsear() {
		log.info("Se eliminó la etiqueta con exito");
	}	
}
