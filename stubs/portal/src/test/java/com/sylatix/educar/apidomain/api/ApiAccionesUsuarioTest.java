package com.sylatix.educar.apidomain.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylatix.educar.apidomain.domain.Etiqueta;
import com.sylatix.educar.apidomain.domain.Nota;
import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.apidomain.domain.Usuario;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

/**
 * Lo que hace el usuario: votar y valorar, sus notas, sus etiquetas y sus
 * portafolios; lo ve al listarlos (las etiquetas y sus recursos, con las
 * busquedas por etiqueta).
 */
public class ApiAccionesUsuarioTest extends PortalStubTestBase {

	private Usuario docente;

	@Before
	public void entrar() {
		docente = docente();
	}

	@Test
	public void votaUnaVezYValora() {
		VotarRequest votar = repositorio.getVotarRequest();
		votar.setNombreUsuario(docente.getNombreUsuario());
		votar.setLoginToken(docente.getLoginToken());
		votar.setRecursoId(103L);
		votar.setPuntaje(8);
		assertFalse(votar.ejecutar().hasError());
		assertEquals(Long.valueOf(3), votar.ejecutar().getCodigoError()); // ya votó

		ValorarRecursoRequest valorar = repositorio.getValorarRecursoRequest();
		valorar.setUserId(docente.getNombreUsuario());
		valorar.setLoginToken(docente.getLoginToken());
		valorar.setRecursoId("109");
		ValorarRecursoResult valorado = valorar.ejecutar();
		valorado.parsearResultado();
		assertFalse(valorado.hasError());

		ListarLiteRequest lite = repositorio.getListarLiteRequest();
		lite.setRecursos(asList(103L, 109L));
		assertEquals(asList(3, 1),
				lite.ejecutar().getRecursos().stream().map(r -> r.getCantidadVotos()).collect(Collectors.toList()));
	}

	@Test
	public void agregaModificaYBorraNotas() {
		for (long recurso : new long[] { 101, 104 }) {
			NotearUnRecursoRequest notear = repositorio.getNotearUnRecursoRequest();
			notear.setUsuario(docente.getNombreUsuario());
			notear.setLoginToken(docente.getLoginToken());
			notear.setRecursoId(recurso);
			notear.setTextoNota("Usar en clase");
			assertFalse(notear.ejecutar().hasError());
		}
		List<Nota> notas = notas();
		ModificarNotaDeRecursoRequest modificar = repositorio.getModificarNotaDeRecursoRequest();
		modificar.setUserName(docente.getNombreUsuario());
		modificar.setLoginToken(docente.getLoginToken());
		modificar.setNotaId(notas.get(0).getId());
		modificar.setCuerpoNota("Usar en cuarto grado");
		assertFalse(modificar.ejecutar().hasError());
		EliminarNotaDeRecursoRequest eliminar = repositorio.getEliminarNotaRequest();
		eliminar.setUserId(docente.getNombreUsuario());
		eliminar.setLoginToken(docente.getLoginToken());
		eliminar.setNotaId(notas.get(1).getId());
		assertFalse(eliminar.ejecutar().hasError());
		assertEquals(Long.valueOf(6), eliminar.ejecutar().getCodigoError()); // ya no existe

		notas = notas();
		assertEquals(1, notas.size());
		assertEquals(asList(101L, "Usar en cuarto grado"), asList(notas.get(0).getIdRecurso(), notas.get(0).getCuerpo()));
	}

	@Test
	public void etiquetaRecursosYCambiaLaEtiqueta() {
		EtiquetaCrearRequest crear = repositorio.getEtiquetaCrearRequest();
		crear.setNombreUsuario(docente.getNombreUsuario());
		crear.setTokenUsuario(docente.getLoginToken());
		crear.setDescripcion("geometria");
		// The new tag's id comes from the raw JSON result, because the tagging, edit and removal
		// requests below need it.
		long id = crear.ejecutar().getJsonResult().getLong("etiqueta_id");
		for (long recurso : new long[] { 105, 107 }) {
			EtiquetarRecursoRequest etiquetar = repositorio.getEtiquetarRecursoRequest();
			etiquetar.setNombreUsuario(docente.getNombreUsuario());
			etiquetar.setTokenUsuario(docente.getLoginToken());
			etiquetar.setId(id);
			etiquetar.setIdRecurso(recurso);
			assertFalse(etiquetar.ejecutar().hasError());
		}
		EtiquetaModificarRequest modificar = repositorio.getEtiquetaModificarRequest();
		modificar.setNombreUsuario(docente.getNombreUsuario());
		modificar.setTokenUsuario(docente.getLoginToken());
		modificar.setId(id);
		modificar.setDescripcion("Geometría");
		assertFalse(modificar.ejecutar().hasError());
		QuitarRecursoEtiquetaRequest quitar = repositorio.getQuitarRecursoEtiquetaRequest();
		quitar.setNombreUsuario(docente.getNombreUsuario());
		quitar.setTokenUsuario(docente.getLoginToken());
		quitar.setId(id);
		quitar.setIdRecurso(105L);
		assertFalse(quitar.ejecutar().hasError());
		assertEquals(asList("Geometría"), etiquetas().stream().map(Etiqueta::getDescripcion).collect(Collectors.toList()));
		BusquedaRecursosEtiquetaRequest recursos = repositorio.getBusquedaRecursosEtiquetaRequest();
		recursos.setNombreUsuario(docente.getNombreUsuario());
		recursos.setTokenUsuario(docente.getLoginToken());
		recursos.setId(id);
		// 107 is the only resource left, because quitar removed 105 from the tag.
		assertEquals(asList(107L), ids(recursos.ejecutar().getRecurso()));

		EtiquetaBorrarRequest borrar = repositorio.getEtiquetaBorrarRequest();
		borrar.setNombreUsuario(docente.getNombreUsuario());
		borrar.setTokenUsuario(docente.getLoginToken());
		borrar.setId(id);
		assertFalse(borrar.ejecutar().hasError());
		assertTrue(etiquetas().isEmpty());
	}

	@Test
	public void creaUnPortafolioLoLlenaLoCambiaYLoBorra() {
		PortafolioCreateRequest crear = repositorio.getPortafolioCreateRequest();
		autenticar(crear);
		crear.setDescripcion("Para el aula");
		String id = crear.ejecutar().getJsonResult().get("portafolio_id").toString();
		PortafolioAddRecursosRequest agregar = repositorio.getPortafolioAddRecursoRequest();
		autenticar(agregar);
		agregar.setPortafolioId(id);
		agregar.setRecursos(new String[] { "101", "107", "104" });
		PortafolioEditRequest editar = repositorio.getPortafolioEditRequest();
		autenticar(editar);
		editar.setPortafolioId(id);
		editar.setDescripcion("Matemática");
		PortafolioRemoveRecursosRequest quitar = repositorio.getPortafolioRemoveRecursoRequest();
		autenticar(quitar);
		quitar.setPortafolioId(id);
		quitar.setRecursos(new String[] { "101" });
		// The three requests are built first and run in this order: add, then edit, then remove.
		// Removing 101 only makes sense once the add has stored it.
		for (AbstractGeneralResult resultado : asList(agregar.ejecutar(), editar.ejecutar(), quitar.ejecutar())) {
			// estos pedidos dejan el parseo a quien los llama
			resultado.parsearResultado();
			assertFalse(resultado.getMessage(), resultado.hasError());
		}

		List<Portafolio> portafolios = portafolios();
		assertEquals("Matemática", portafolios.get(0).getDescripcion());
		// 101 is gone, and 107 and 104 keep the order in which they were added.
		assertEquals(asList(107L, 104L), portafolios.get(0).getRecursos());
		PortafolioGetRequest obtener = repositorio.getPortafolioGetRequest();
		autenticar(obtener);
		obtener.setPortafolioId(id);
		PortafolioGetResult portafolio = obtener.ejecutar();
		assertEquals("Matemática", portafolio.getPortafolio().getDescripcion());
		assertEquals("Tangram", portafolio.getRecursos().get(0).getTitulo());

		PortafolioDeleteRequest borrar = repositorio.getPortafolioDeleteRequest();
		autenticar(borrar);
		borrar.setPortafolioId(id);
		// The delete result is not checked here. The empty list and the error code 6 on the later
		// get show that it worked.
		borrar.ejecutar();
		assertTrue(portafolios().isEmpty());
		obtener = repositorio.getPortafolioGetRequest();
		autenticar(obtener);
		obtener.setPortafolioId(id);
		assertEquals(Long.valueOf(6), obtener.ejecutar().getCodigoError()); // ya no existe
	}

	private List<Nota> notas() {
		ListaNotasDeUsuarioRequest listar = repositorio.getListaNotasDeUsuarioRequest();
		listar.setUserId(docente.getNombreUsuario());
		listar.setLoginToken(docente.getLoginToken());
		return listar.ejecutar().getListaNotas();
	}

	private List<Etiqueta> etiquetas() {
		BusquedaEtiquetaRequest listar = repositorio.getBusquedaEtiquetaRequest();
		listar.setNombreUsuario(docente.getNombreUsuario());
		listar.setTokenUsuario(docente.getLoginToken());
		return listar.ejecutar().getEtiqueta();
	}

	private List<Portafolio> portafolios() {
		PortafolioListRequest listar = repositorio.getPortafolioListRequest();
		autenticar(listar);
		return listar.ejecutar().getPortafolioList();
	}

	/**
	 * Sets the user name and login token on any AuthenticatedRequest.
	 */
	private void autenticar(AuthenticatedRequest pedido) {
		pedido.setUserId(docente.getNombreUsuario());
		pedido.setLoginToken(docente.getLoginToken());
	}
}
