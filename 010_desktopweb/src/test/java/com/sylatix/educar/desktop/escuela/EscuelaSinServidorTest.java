package com.sylatix.educar.desktop.escuela;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.springframework.web.servlet.DispatcherServlet;

/** Sin servidor de la escuela que responda, la pagina de inicio muestra mostrarErrorAjax. */
public class EscuelaSinServidorTest extends EscuelaTestBase {

	@Test
	public void inicioSinEscuelaMuestraElError() throws Exception {
		// A fresh data folder and a port with nothing listening; the application built for it gets
		// its own in-memory base named after that port.
		String datos = Files.createTempDirectory(Paths.get("target").toAbsolutePath(), "datos-sin-escuela").toString();
		DispatcherServlet sinEscuela = aplicacion(puertoLibre(), datos);
		pedir(sinEscuela, "inicioDestacados.do");
		assertEquals("/WEB-INF/jsp/escuela/mostrarErrorAjax.jsp", vista());
		assertEquals("error", modelo("mensajeError"));
	}
}
