package com.sylatix.educar.desktop.online.domain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Hay que actualizar cuando la version del portal difiere de la instalada.
 */
public class ActualizacionDisponibleTest {

	/**
	 * Equal versions mean no update; a remote 1.3 against a local 1.2 means one.
	 */
	@Test
	public void actualizaSoloSiLaVersionRemotaDifiere() {
		ActualizacionDisponible actualizacion = new ActualizacionDisponible();
		actualizacion.setVersionLocal("1.2");
		actualizacion.setVersionRemota("1.2");
		assertFalse(actualizacion.hayQueActualizar());
		actualizacion.setVersionRemota("1.3");
		assertTrue(actualizacion.hayQueActualizar());
	}
}
