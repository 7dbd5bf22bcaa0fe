package com.sylatix.educar.desktopstarter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.Test;

/**
 * El puerto de la aplicación cuenta como activo cuando no se puede tomar.
 */
public class StarterTest {

	@Test
	public void elPuertoLibreNoEstaActivoYElTomadoSi() throws Exception {
		// Needs the fixed APPL_PORT to be free on the test machine; verifyPort turns true once it
		// is taken.
		assertFalse(new Starter().verifyPort());
		ServerSocket ocupado = new ServerSocket(Starter.APPL_PORT);
		try {
			assertTrue(new Starter().verifyPort());
		} finally {
			ocupado.close();
		}
	}
}
