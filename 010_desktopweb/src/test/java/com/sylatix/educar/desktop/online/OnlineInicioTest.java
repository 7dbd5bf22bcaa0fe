package com.sylatix.educar.desktop.online;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;
import com.sylatix.educar.desktop.online.domain.ActualizacionDisponible;
import com.sylatix.educar.desktop.online.domain.RequestRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** El inicio online: la version del programa; luego novedades, areas y tipos educativos. */
public class OnlineInicioTest extends OnlineTestBase {

	/**
	 * Also called from despuesDeImportarSiguenLosNivelesDelPortal after a login, so these
	 * assertions must hold with or without a user in the session.
	 */
	@Test
	public void muestraNovedadesAreasYTiposEducativos() throws Exception {
		pedir("inicio.do");
		assertEquals("/WEB-INF/jsp/online/inicio.jsp", vista());
		ResultadoBusqueda resultado = modelo("resultado");
		// The order is checked as well as the members: 108, 102, 101, 104 is the order of the news
		// list.
		assertEquals(asList(108L, 102L, 101L, 104L), ids(resultado.getRecursos()));
		assertEquals(asList("Inicial", "Primaria", "Secundaria"),
				resultado.getAreas().stream().map(Tema::getDescripcion).collect(Collectors.toList()));
		// The explicit type argument is needed because modelo's T cannot be inferred through the
		// chained stream() call.
		assertEquals(asList("Actividad", "Juego", "Material de consulta", "Propuesta didáctica", "Recurso audiovisual"),
				this.<List<TipoEducativo>>modelo("resultadosTiposEducativos").stream()
						.map(TipoEducativo::getDescripcion).collect(Collectors.toList()));
	}

	/** Importar recarga los temas y tipos del contexto desde la base local, que tiene el catalogo del portal. */
	@Test
	public void despuesDeImportarSiguenLosNivelesDelPortal() throws Exception {
		entrar();
		// Downloads resource 104 into the local library in the same session as the login.
		pedir("descargarRecursoOffline.do", "recursoId", "104");
		assertEquals("Guía de ecuaciones de primer grado", local(104).getTitulo());
		// Repeats the home assertions after the import, so any change to the first test's expected
		// lists changes this test too.
		muestraNovedadesAreasYTiposEducativos();
		pedir("busquedaAvanzada.do", "temaId", "2", "pagina", "1");
		assertEquals("Recursos de Primaria", modelo("tituloResultado"));
		// Five ids come back, including 106 and 107, which are not among the four news items.
		assertEquals(asList(108L, 102L, 101L, 106L, 107L), ids(modelo("recursos")));
	}

	@Test
	public void avisaQueHayQueActualizarSiElPortalPublicaOtraVersion() throws Exception {
		portal.setProperty("version", "2.0");
		try {
			pedir("inicio.do");
		} finally {
			// Resets the version even if the request throws, so later tests see the portal's usual
			// version again.
			portal.setProperty("version", "1.0");
		}
		assertEquals("/WEB-INF/jsp/online/actualizacion.jsp", vista());
		ActualizacionDisponible actualizacion = modelo("actualizacionDisponible");
		assertEquals("1.0", actualizacion.getVersionLocal());
		assertEquals("2.0", actualizacion.getVersionRemota());
	}

	@Test
	public void sinRespuestaDelPortalMuestraElError() throws Exception {
		RequestRepository repositorio = raiz.getBean(RequestRepository.class);
		String base = repositorio.getBaseUrl();
		// Only this singleton's base URL is changed; it is restored in the finally below because
		// the bean lives as long as the JVM.
		repositorio.setBaseUrl("http://127.0.0.1:9/api");
		try {
			pedir("inicio.do");
		} finally {
			repositorio.setBaseUrl(base);
		}
		assertEquals("/WEB-INF/jsp/online/mostrarError.jsp", vista());
		assertEquals("No se recibio respuesta del servidor", modelo("mensajeError"));
	}
}
