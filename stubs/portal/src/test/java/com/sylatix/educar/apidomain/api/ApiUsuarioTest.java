package com.sylatix.educar.apidomain.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.Constants;

import org.junit.Test;

/** La sesion del usuario: si sigue activa, sus datos, salir. */
public class ApiUsuarioTest extends PortalStubTestBase {

	@Test
	public void chequeaLaSesionDaLosDatosYSale() {
		String token = docente().getLoginToken();
		assertTrue(chequear(token).getLogueado());

		ObtenerInformacionUsuarioRequest informacion = repositorio.getObtenerInformacionUsuarioRequest();
		informacion.setLoginToken(token);
		ObtenerInformacionUsuarioResult datos = informacion.ejecutar();
		assertEquals("docente", datos.getUsrId());
		assertEquals("Ana Pérez", datos.getUsrNombre() + " " + datos.getUsrApellido());
		assertEquals("12/03/1980", datos.getUsrFechaNacimiento());

		LogoutRequest salir = repositorio.getLogoutRequest();
		salir.setToken(token);
		assertFalse(salir.ejecutar().hasError());
		ChequearUsuarioLogueadoResult despues = chequear(token);
		assertFalse(despues.getLogueado());
		assertEquals(Constants.USUARIO_NO_AUTENTICADO, despues.getCodigoError());
		assertTrue(informacion.ejecutar().hasError());
	}

	private static ChequearUsuarioLogueadoResult chequear(String token) {
		ChequearUsuarioLogueadoRequest chequear = repositorio.getChequearUsuarioLogueadoRequest();
		chequear.setLoginToken(token);
		return chequear.ejecutar();
	}
}
