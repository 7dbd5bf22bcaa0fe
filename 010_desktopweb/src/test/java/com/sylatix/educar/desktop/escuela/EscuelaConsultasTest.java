/*
 * The school's query pages are requested through helpers from `EscuelaTestBase`. `pedir` takes a
 * page and name and value pairs, `vista` gives the chosen view, and `modelo` gives a model
 * attribute. Each test checks which view was chosen and what the model holds against fixed school
 * data.
 */
package com.sylatix.educar.desktop.escuela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.domain.Destacado;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.desktop.escuela.support.NodoTemaListaJerarquica;
import com.sylatix.educar.replicador.commons.domain.ResultadoConsultaDeRecursos;

import java.util.List;

import org.junit.Test;

/** Las paginas de consulta de la escuela contra el stand-in (stubs/escuela, datos.json). */
public class EscuelaConsultasTest extends EscuelaTestBase {

	@Test
	public void inicioTraeNovedadesAreasYTipos() throws Exception {
		// The home page must bring the news, the theme hierarchy and the educational types
		// together.
		pedir("inicioDestacados.do");
		assertEquals("/WEB-INF/jsp/escuela/inicioEscuela.jsp", vista());
		ResultadoConsultaDeRecursos novedades = modelo("novedades");
		assertEquals(4, novedades.getRecursos().size());
		assertEquals("Los estados del agua", novedades.getRecursos().get(0).getTitulo());
		List<NodoTemaListaJerarquica> temas = modelo("jerarquiaTemas");
		assertFalse(temas.isEmpty());
		List<TipoEducativo> tipos = modelo("tipoEducativo");
		// Six types are expected, with Actividad first.
		assertEquals(6, tipos.size());
		assertEquals("Actividad", tipos.get(0).getDescripcion());
	}

	@Test
	public void busquedaAvanzadaPorPalabraYTipo() throws Exception {
		// The title passed as "Video" comes back in the model as "Recursos de Video".
		pedir("busquedaAvanzadaEscuela.do", "palabra", "agua", "tipoEducativoId", "3", "tituloResultado", "Video");
		assertEquals("/WEB-INF/jsp/escuela/listaRecursos.jsp", vista());
		List<Recurso> recursos = modelo("recursos");
		assertEquals(2, recursos.size());
		// The total is a `Long` from the school's answer, here equal to the two resources
		// returned.
		assertEquals(Long.valueOf(2), modelo("totalRegistros"));
		assertEquals("Recursos de Video", modelo("tituloBusqueda"));
	}

	@Test
	public void detalleDeUnRecurso() throws Exception {
		pedir("getDetalleRecursoEscuela.do", "id", "1001");
		assertEquals("/WEB-INF/jsp/escuela/mostrarDetalleRecurso.jsp", vista());
		Recurso recurso = modelo("recurso");
		assertEquals("Fracciones equivalentes", recurso.getTitulo());
		// The resource has not been downloaded to the local library, so it is not marked
		// downloaded.
		assertFalse(recurso.isDescargado());
	}

	@Test
	public void detalleDeUnRecursoDesconocido() throws Exception {
		// An id the school lacks leads to the AJAX error view and leaves no `recurso` in the
		// model.
		pedir("getDetalleRecursoEscuela.do", "id", "999");
		assertEquals("/WEB-INF/jsp/escuela/mostrarErrorAjax.jsp", vista());
		assertNull(modelo("recurso"));
	}

	@Test
	public void destacadosDelReplicador() throws Exception {
		pedir("destacadosReplicador.do");
		assertEquals("/WEB-INF/jsp/escuela/destacadosReplicador.jsp", vista());
		List<Destacado> destacados = modelo("listaDestacados");
		assertEquals(3, destacados.size());
		// The first featured entry points to resource 1004.
		assertEquals(Long.valueOf(1004), destacados.get(0).getRecursoId());
		assertTrue(destacados.get(0).getTitulo().startsWith("La Revoluci"));
	}
}
