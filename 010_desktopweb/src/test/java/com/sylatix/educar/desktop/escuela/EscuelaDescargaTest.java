/*
 * Two pages leave a trace in the local library. A download stores the resource and its files, and
 * a request for a resource the school lacks is recorded. Each test calls a page through `pedir`,
 * then reads the result through the Spring context's repositories and the data folder.
 */
package com.sylatix.educar.desktop.escuela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.desktop.escuela.domain.RecursoSolicitadoRepository;
import com.sylatix.educar.desktop.importador.domain.RecursoRepository;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;

/** Lo que la escuela deja en la biblioteca local: un recurso descargado y un pedido anotado. */
public class EscuelaDescargaTest extends EscuelaTestBase {

	@Test
	public void descargaUnRecursoALaBibliotecaLocal() throws Exception {
		pedir("descargarRecursoEscuela.do", "id", "1002");
		// After the download, the page redirects to the same resource's detail.
		assertEquals("getDetalleRecursoEscuela.do?id=1002", respuesta.getRedirectedUrl());
		// The local repository, not the school, must now return resource 1002.
		Recurso local = raiz.getBean("recursoRepository", RecursoRepository.class).getRecurso(1002L);
		assertEquals("El ciclo del agua", local.getTitulo());
		// The download writes the resource's `info.xml` under `repositorio/<id>` in the local data
		// folder.
		assertTrue(new File(rutaArchivos, "repositorio/1002/info.xml").exists());

		pedir("getDetalleRecursoEscuela.do", "id", "1002");
		// The detail page now marks the same resource as downloaded.
		assertTrue(this.<Recurso>modelo("recurso").isDescargado());
	}

	@Test
	public void pideUnRecursoQueLaEscuelaNoTiene() throws Exception {
		pedir("solicitarRecursoAEscuela.do", "id", "2001");
		// The page answers JSON whose `codigo` 0 means OK.
		assertEquals(0, new JSONObject(respuesta.getContentAsString()).getInt("codigo"));
		RecursoSolicitadoRepository solicitados = raiz.getBean("recursoSolicitadoRepository",
				RecursoSolicitadoRepository.class);
		// The request for 2001 must now be stored locally.
		assertNotNull(solicitados.getRecursoSolicitado(2001L));
	}
}
