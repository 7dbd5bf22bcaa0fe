/*
 * Result of editing a folder; parsear reads nothing from the reply and only writes a success log
 * line.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortafolioEditResult extends AbstractGeneralResult {
	private static Logger log = LoggerFactory
			.getLogger(PortafolioEditResult.class);
	@Override
	public void parsear() {
		log.info("Se modificó la etiqueta con exito");
	}	
}
