/*
 * Checks the order of the ranked listings and the lite lookups. It then records downloads, a
 * comment and a suggestions lot for the docente user and reads them back.
 */
package com.sylatix.educar.apidomain.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.domain.Comentario;
import com.sylatix.educar.apidomain.domain.Usuario;

import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;

/** Mas descargados y mas votados (recursos y videos), ranking, sugeridos, lo del usuario, lite. */
public class ApiListasTest extends PortalStubTestBase {

	@Test
	public void masDescargadosMasVotadosYRanking() {
		assertEquals(asList(107L, 102L, 104L, 106L, 101L, 108L, 103L, 105L, 109L),
				ids(repositorio.getMasDescargadosRequest().ejecutar().getRecurso()));
		assertEquals(asList(102L, 106L), ids(repositorio.getMasDescargadosVideosRequest().ejecutar().getRecurso()));
		// los cinco primeros
		assertEquals(asList(107L, 102L, 106L, 104L, 101L), ids(repositorio.getMasVotadosRequest().ejecutar().getRecurso()));
		assertEquals(asList(102L, 106L), ids(repositorio.getMasVotadosVideosRequest().ejecutar().getRecurso()));
		// votos + descargas + comentarios
		assertEquals(asList(107L, 102L, 104L, 106L, 101L),
				ids(repositorio.getRankingRecursosRequest().ejecutar().getRecurso()));
	}

	@Test
	public void liteDeVariosYDeUno() {
		ListarLiteRequest varios = repositorio.getListarLiteRequest();
		varios.setRecursos(asList(103L, 109L));
		assertEquals(asList(103L, 109L), ids(varios.ejecutar().getRecursos()));
		RecursoGetLiteRequest uno = repositorio.getRecursoGetLiteRequest();
		uno.setRecursoId(104L);
		RecursoGetLiteResult resultado = uno.ejecutar();
		assertEquals("Guía de ecuaciones de primer grado", resultado.getRecurso().getTitulo());
		assertEquals(Integer.valueOf(21), resultado.getRecurso().getCantidadDescargas());
		uno = repositorio.getRecursoGetLiteRequest();
		uno.setRecursoId(999L);
		assertTrue(uno.ejecutar().hasError());
	}

	@Test
	public void descargasYComentariosDelUsuario() throws Exception {
		Usuario docente = docente();
		for (long id : new long[] { 105, 101 }) {
			ObtenerRecursoOfflineRequest offline = repositorio.getObtenerRecursoOfflineRequest();
			offline.setLoguedUser(docente);
			offline.setRecursoId(id);
			assertFalse(offline.ejecutar().hasError());
		}
		MisDescargasRequest descargas = repositorio.getMisDescargasRequest();
		descargas.setNombreUsuario(docente.getNombreUsuario());
		descargas.setTokenUsuario(docente.getLoginToken());
		// The ids come back as 101, 105, the reverse of the order in which they were downloaded.
		assertEquals(asList(101L, 105L), ids(descargas.ejecutar().getRecurso()));
		// 105: 4 descargas en los datos y esta
		assertEquals(Integer.valueOf(5),
				repositorio.getMasDescargadosRequest().ejecutar().getRecurso().get(7).getCantidadDescargas());

		ComentarUnRecursoRequest comentar = repositorio.getComentarRecursoRequest();
		comentar.setLoguedUser(docente);
		comentar.setRecursoId(109L);
		// The text is sent URL-encoded, and the listing returns it decoded.
		comentar.setTextoComentario(URLEncoder.encode("Muy útil", "UTF-8"));
		assertFalse(comentar.ejecutar().hasError());
		MisComentariosRequest comentarios = repositorio.getMisComentariosRequest();
		comentarios.setUserId(docente.getNombreUsuario());
		comentarios.setLoginToken(docente.getLoginToken());
		List<Comentario> mios = comentarios.ejecutar().getComentarios();
		assertEquals(asList("Muy útil", "Lo usé en cuarto grado."),
				asList(mios.get(0).getCuerpo(), mios.get(1).getCuerpo()));
		assertEquals(Long.valueOf(109), mios.get(0).getRecursoId());
	}

	@Test
	public void loteDeSugeridosConLosZipDeSusRecursos() throws Exception {
		ObtenerSugeridosRequest pedido = repositorio.getObtenerSugeridosRequest();
		pedido.setLoguedUser(docente());
		ObtenerSugeridosResult resultado = pedido.ejecutar();
		assertFalse(resultado.hasError());
		// The lot holds sugeridos.json, then one zip per suggested resource, in this order.
		assertEquals(asList("sugeridos.json", "104.zip", "109.zip", "103.zip"),
				entradasDelLote(resultado.getUrlDescarga(), resultado.getMd5()));
	}
}
