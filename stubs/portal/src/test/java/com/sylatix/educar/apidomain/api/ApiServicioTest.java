/*
 * Calls the replicator service requests. A stale token still gets the versions and is replaced, a
 * request with no user gives USUARIO_NO_AUTENTICADO, and an upload without a log is refused.
 */
package com.sylatix.educar.apidomain.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.Constants;
import com.sylatix.educar.apidomain.domain.Usuario;

import org.junit.Test;

/** Las versiones de los lotes del replicador y la subida de su log. */
public class ApiServicioTest extends PortalStubTestBase {

	@Test
	public void versionesConSesionVencidaVuelveAEntrar() {
		Usuario docente = docente();
		docente.setLoginToken("vencido");
		ObtenerVersionServicioRequest pedido = repositorio.getObtenerVersionesServiciosRequest();
		pedido.setLoguedUser(docente);
		ObtenerVersionServicioResult versiones = pedido.ejecutar();
		assertFalse(versiones.hasError());
		// la suma de las versiones de los recursos
		assertEquals(Long.valueOf(12), versiones.getCatalogoVersion());
		assertEquals(Long.valueOf(2), versiones.getDestacadosVersion());
		assertEquals(Long.valueOf(1), versiones.getSugeridosVersion());
		assertFalse("vencido".equals(docente.getLoginToken()));
	}

	@Test
	public void sinUsuarioNoAtiende() {
		ObtenerVersionServicioResult versiones = repositorio.getObtenerVersionesServiciosRequest().ejecutar();
		assertTrue(versiones.hasError());
		assertEquals(Constants.USUARIO_NO_AUTENTICADO, versiones.getCodigoError());
	}

	@Test
	public void subeElLogDelReplicador() {
		Usuario docente = docente();
		for (int i = 1; i <= 2; i++) {
			SubirLogReplicadorRequest pedido = repositorio.getSubirLogReplicadorRequest();
			pedido.setLoguedUser(docente);
			pedido.getData().put("log", "replicación " + i + ": 3 recursos");
			SubirLogReplicadorResult resultado = pedido.ejecutar();
			assertFalse(resultado.hasError());
			assertEquals("Log " + i + " de docente recibido", resultado.getMessage());
		}
		SubirLogReplicadorRequest vacio = repositorio.getSubirLogReplicadorRequest();
		vacio.setLoguedUser(docente);
		assertTrue(vacio.ejecutar().hasError());
	}
}
