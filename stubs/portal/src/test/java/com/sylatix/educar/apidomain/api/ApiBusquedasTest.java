/*
 * Runs the simple search and the video search, and checks the resource ids that come back. A term
 * with no match gives codigo 1 with no list instead of an error.
 */
package com.sylatix.educar.apidomain.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.sylatix.educar.apidomain.domain.Recurso;

import java.text.SimpleDateFormat;

import org.junit.Test;

/**
 * Busqueda simple y de videos. Las de las etiquetas del usuario y de los recursos
 * de una etiqueta, en {@link ApiAccionesUsuarioTest}.
 */
public class ApiBusquedasTest extends PortalStubTestBase {

	@Test
	public void busquedaSimpleEnTituloDescripcionYAutores() {
		BusquedaSimpleRequest pedido = repositorio.getBusquedaSimpleRequest();
		pedido.setPalabraABuscar("encuentro");
		pedido.agregarCamposLite();
		pedido.setLimiteResultados(10L);
		pedido.calcularOffset(1L);
		BusquedaSimpleResult resultado = pedido.ejecutar();
		assertFalse(resultado.hasError());
		assertEquals(asList(102L), ids(resultado.getRecurso()));
		assertEquals("El ciclo del agua", resultado.getRecurso().get(0).getTitulo());

		pedido = repositorio.getBusquedaSimpleRequest();
		pedido.setPalabraABuscar("dinosaurios");
		resultado = pedido.ejecutar();
		// codigo 1: sin resultados, no es un error
		assertEquals(Long.valueOf(1), resultado.getCodigoError());
		assertFalse(resultado.hasError());
		assertNull(resultado.getRecurso());
	}

	@Test
	public void busquedaDeVideosPorTemaDeCanalYTipoDeEmision() throws Exception {
		BusquedaAvanzadaVideosRequest pedido = repositorio.getBusquedaAvanzadaVideosRequest();
		pedido.agregarCamposLite();
		pedido.setTemaCanalId(500L);
		BusquedaAvanzadaVideosResult resultado = pedido.ejecutar();
		assertEquals(asList(102L), ids(resultado.getListaRecursos()));
		Recurso video = resultado.getListaRecursos().get(0);
		assertEquals(Integer.valueOf(30), video.getCantidadDescargas());
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("15/04/2024"), video.getFecha());
		assertEquals(Integer.valueOf(1), resultado.getTotalRecordsPagination());

		pedido = repositorio.getBusquedaAvanzadaVideosRequest();
		pedido.agregarCamposLite();
		pedido.setTipoEmisionId(1L);
		assertEquals(asList(106L), ids(pedido.ejecutar().getListaRecursos()));
	}
}
