/*
 * Reads the site-level listings without a user, and the catalog and destacados lots with one.
 */
package com.sylatix.educar.apidomain.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sylatix.educar.apidomain.configuracion.GlobalContext;
import com.sylatix.educar.apidomain.domain.Destacado;
import com.sylatix.educar.apidomain.domain.Etiqueta;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TemasCanal;
import com.sylatix.educar.apidomain.domain.TemasCanalCantidades;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** Banners, canales y sus temas y cantidades, temas, nube de etiquetas, colecciones, catalogo, lotes de destacados. */
public class ApiSitioTest extends PortalStubTestBase {

	@Test
	public void bloquesDelSitio() {
		List<Destacado> banners = repositorio.getBannersRequest().ejecutar().getBannerList();
		assertEquals(asList(102L, 107L), banners.stream().map(Destacado::getRecursoId).collect(Collectors.toList()));
		assertEquals("Tangram", banners.get(1).getTitulo());
		assertEquals("102/mediano.png", banners.get(0).getImageId());
		List<Destacado> colecciones = repositorio.getNavegarPorColeccionRequest().ejecutar().getColeccionList();
		assertEquals("Matemática para todos", colecciones.get(0).getTitulo());
	}

	@Test
	public void canalesConSusTemasYCantidades() {
		List<Tema> canales = repositorio.getCanalRequest().ejecutar().getListaCanales();
		assertEquals(asList("Encuentro", "Pakapaka"),
				canales.stream().map(Tema::getDescripcion).collect(Collectors.toList()));
		TemasCanal encuentro = repositorio.getTemasCanalRequest().ejecutar().getListaTemasCanal().get(0);
		assertEquals(asList("Ciencias", "Historia"),
				encuentro.getHijos().stream().map(t -> t.getTema().getDescripcion()).collect(Collectors.toList()));

		TemasCanalCantidadesRequest cantidades = repositorio.getTemasCanalCantidadesRequest();
		cantidades.setTemasCanalIds(asList(500L, 511L));
		List<TemasCanalCantidades> lista = cantidades.ejecutar().getListaTemasCanalCantidades();
		// Encuentro: un micro; Cuentos (de Pakapaka): una serie
		assertEquals("Micro", lista.get(0).getTiposEmision().get(3).getTipoEmision().getDescripcion());
		// Index 3 is Micro, and each theme has a single nonzero count: 500 at index 3 and 511 at
		// index 0.
		for (int i = 0; i < 4; i++) {
			assertEquals(Integer.valueOf(i == 3 ? 1 : 0), lista.get(0).getTiposEmision().get(i).getCantidad());
			assertEquals(Integer.valueOf(i == 0 ? 1 : 0), lista.get(1).getTiposEmision().get(i).getCantidad());
		}
	}

	@Test
	public void temasNubeYCantidadesPorTema() {
		GlobalContext.getInstance().put("temas", null);
		TemaResult temas = repositorio.getTemaRequest().ejecutar();
		assertEquals(asList("Matemática", "Historia", "Física"), temas.getAreasPorNivel(TemaResult.SECUNDARIA_ID).stream()
				.map(Tema::getDescripcion).collect(Collectors.toList()));
		// Cleared again after the read, so that the cached themes do not carry over into other
		// tests.
		GlobalContext.getInstance().put("temas", null);

		List<Etiqueta> nube = repositorio.getNubeDeTagsRequest().ejecutar().getEtiquetaList();
		assertEquals(9, nube.size());
		assertEquals("fracciones", nube.get(0).getDescripcion());

		// Built by hand from the repository's base URL, site id, app name and private key, with a
		// new ClienteHttp.
		ListaDeCantidadesPorTemaRequest porTema = new ListaDeCantidadesPorTemaRequest(repositorio.getBaseUrl(),
				new ClienteHttp(), repositorio.getSitioId(), repositorio.getAppname(), repositorio.getPrivateKey());
		Tema matematica = new Tema();
		matematica.setId(20L);
		porTema.setTemaABuscar(matematica);
		// 104 (Álgebra), 105 y 107 (Geometría), 108
		assertEquals(Long.valueOf(4), porTema.ejecutar().getListaCantidadTemas().get(0).getCount());
	}

	@Test
	public void lotesDelCatalogoYDeDestacados() throws Exception {
		ObtenerCatalogoRequest catalogo = repositorio.getObtenerCatalogoRequest();
		catalogo.setLoguedUser(docente());
		ObtenerCatalogoResult lote = catalogo.ejecutar();
		assertFalse(lote.hasError());
		assertEquals(asList("catalogo.json"), entradasDelLote(lote.getUrlDescarga(), lote.getMd5()));

		ObtenerDestacadosRequest destacados = repositorio.getObtenerDestacadosRequest();
		destacados.setLoguedUser(docente());
		ObtenerDestacadosResult loteDestacados = destacados.ejecutar();
		assertEquals(asList("destacados.json", "108.zip", "102.zip", "101.zip", "105.zip", "103.zip", "107.zip", "106.zip"),
				entradasDelLote(loteDestacados.getUrlDescarga(), loteDestacados.getMd5()));
	}
}
