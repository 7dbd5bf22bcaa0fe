/*
 * Runs the online handlers through pedir from OnlineTestBase; vista, modelo and respuesta then
 * give the chosen JSP, the model entries and the raw response. Each test checks the view and the
 * ids, titles or counts in the model against the portal data expected for the test. Lists of ids
 * are compared with asList, so the order the portal returns them in is checked too.
 */
package com.sylatix.educar.desktop.online;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.api.TemaAmountCounter;
import com.sylatix.educar.apidomain.api.TipoRecursoEducativoAmountCounter;
import com.sylatix.educar.apidomain.domain.ContenidoVideo;
import com.sylatix.educar.apidomain.domain.Destacado;
import com.sylatix.educar.apidomain.domain.Recurso;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

/** Buscar en el portal, el detalle de un recurso, verlo en linea o en el navegador, y los destacados. */
public class OnlineBusquedaTest extends OnlineTestBase {

	@Test
	public void buscaPorPalabra() throws Exception {
		pedir("busquedaAvanzada.do", "palabra", "agua", "pagina", "1");
		assertEquals("/WEB-INF/jsp/online/listaRecursos.jsp", vista());
		// Only resource 102 matches "agua".
		assertEquals(asList(102L), ids(modelo("recursos")));
	}

	@Test
	public void buscaPorAreaConSusPadresEnElTitulo() throws Exception {
		pedir("busquedaAvanzada.do", "temaId", "20", "pagina", "1");
		// The title lists the parent level and then the theme, joined by ":" with no space.
		assertEquals("Recursos de Secundaria:Matemática", modelo("tituloResultado"));
		// The order is the portal's own, and asList checks it too.
		assertEquals(asList(108L, 104L, 105L, 107L), ids(modelo("recursos")));
	}

	@Test
	public void buscaPorTipoEducativoYPorEtiqueta() throws Exception {
		pedir("busquedaPorTipoEducativo.do", "tipoEducativoId", "5", "tipoEducativoDescripcion", "Juego", "pagina", "1");
		assertEquals("Recursos de Juego", modelo("tituloResultado"));
		assertEquals(asList(107L), ids(modelo("recursos")));
		pedir("busquedaPorEtiqueta.do", "etiquetaId", "7", "etiquetaDescripcion", "geometría", "pagina", "1");
		assertEquals(asList(105L, 107L), ids(modelo("recursos")));
	}

	@Test
	public void paginaYCuentaPorNivelYPorTipo() throws Exception {
		// Page 2 with 3 per page covers results 4 to 6 of 9: from = (2 - 1) * 3 + 1 = 4, to = 4 +
		// 3 - 1 = 6.
		pedir("busquedaAvanzada.do", "pagina", "2", "cantidadResultados", "3");
		assertEquals(3, this.<List<Recurso>>modelo("recursos").size());
		assertEquals(asList(4L, 6L, 9L), asList(modelo("resultadosDesde"), modelo("resultadosHasta"), modelo("totalRegistros")));
		// toMap throws on a repeated key, so each level must appear only once in the facet list.
		Map<String, Long> porNivel = this.<List<TemaAmountCounter>>modelo("facetacionTemas").stream()
				.collect(Collectors.toMap(c -> c.getTema().getDescripcion(), TemaAmountCounter::getCount));
		assertEquals(Long.valueOf(6), porNivel.get("Secundaria"));
		Map<String, Long> porTipo = this.<List<TipoRecursoEducativoAmountCounter>>modelo("facetacionTiposEducativos")
				.stream().collect(Collectors.toMap(c -> c.getTipoEducativo().getDescripcion(),
						TipoRecursoEducativoAmountCounter::getCount));
		assertEquals(Long.valueOf(4), porTipo.get("Material de consulta"));
	}

	@Test
	public void muestraElDetalleDeUnRecursoOElErrorSiNoExiste() throws Exception {
		pedir("verDetalleRecursoAjax.do", "id", "106");
		assertEquals("/WEB-INF/jsp/online/mostrarDetalleRecurso.jsp", vista());
		Recurso recurso = modelo("recurso");
		assertEquals("Cuentos para escuchar", recurso.getTitulo());
		assertEquals("Recurso audiovisual", recurso.getTipoEducativo().getDescripcion());
		assertFalse(recurso.isDescargado());
		// This audiovisual resource is marked as not viewable online, and isDescargado shows it is
		// not in the local base.
		assertEquals(false, modelo("visualizableOnline"));

		pedir("verDetalleRecursoAjax.do", "id", "9999");
		// An unknown id renders the ajax error view instead of the detail.
		assertEquals("/WEB-INF/jsp/online/mostrarErrorAjax.jsp", vista());
	}

	@Test
	public void veUnVideoEnLinea() throws Exception {
		pedir("visualizarRecurso.do", "id", "102");
		assertEquals("/WEB-INF/jsp/online/recursoVideo.jsp", vista());
		assertEquals("102/ciclo.mp4", ((ContenidoVideo) this.<Recurso>modelo("recurso").getContenido()).getStreaming());
	}

	/** Sin escritorio (headless) no se abre nada: el pedido no devuelve pagina. */
	@Test
	public void abreElNavegadorSinDevolverPagina() throws Exception {
		pedir("abrirBrowserExterno.do", "url", "http://127.0.0.1:9/api/unidades-html/101/index.html");
		// The handler answers 200 with an empty body and no view.
		assertEquals(200, respuesta.getStatus());
		assertEquals("", respuesta.getContentAsString());
		assertEquals(null, vista());
	}

	@Test
	public void muestraLosDestacados() throws Exception {
		pedir("destacados.do");
		assertEquals("/WEB-INF/jsp/online/destacados.jsp", vista());
		List<Destacado> destacados = modelo("listaDestacados");
		// Featured items keep the order the portal gives them.
		assertEquals(asList(108L, 102L, 101L, 105L),
				destacados.stream().map(Destacado::getRecursoId).collect(Collectors.toList()));
		// Only the suffix of the image address is checked.
		assertTrue(destacados.get(0).getImageId().endsWith("/api/imagenes/108/mediano.png"));
		// Recommended items come in a separate model list of three.
		assertEquals(3, this.<List<Destacado>>modelo("listaRecomendados").size());
	}
}
