/*
 * Result of a "me gusta" action with no fields of its own; parsing only logs that the action
 * succeeded.
 */
package com.sylatix.educar.apidomain.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MeGustaResult extends AbstractGeneralResult {

	private static Logger log = LoggerFactory.getLogger(MeGustaResult.class);

	@Override
	public void parsear() {
		log.info("Accion de Me Gusta realizada correctamente");
	}
}
