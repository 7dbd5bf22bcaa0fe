/*
 * Each test runs the local library's search and edit commands against a fresh in-memory base. The
 * commands are built with `BaseEnMemoria.armar`, which takes property name and value pairs, and
 * then run with `execute()`. Repositories are obtained with `con` to check the same data with an
 * area filter. After a command that writes, the test calls `releer()` before querying again.
 * Results are compared through `lista`, which keeps the query's order, or `ids`, which sorts it,
 * depending on whether the order is part of what is checked.
 */
package com.sylatix.educar.desktop.busquedalocal.application;

import static com.sylatix.educar.desktop.importador.domain.BaseEnMemoria.tema;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sylatix.educar.apidomain.api.SpecificAmountCounter;
import com.sylatix.educar.apidomain.domain.Etiqueta;
import com.sylatix.educar.apidomain.domain.EtiquetaPersonal;
import com.sylatix.educar.apidomain.domain.Portafolio;
import com.sylatix.educar.apidomain.domain.Recurso;
import com.sylatix.educar.apidomain.domain.Tema;
import com.sylatix.educar.apidomain.domain.TipoEducativo;
import com.sylatix.educar.desktop.busquedalocal.domain.Archivo;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaAvanzadaResult;
import com.sylatix.educar.desktop.busquedalocal.domain.BusquedaRecursoRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.CarpetaRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.Clase;
import com.sylatix.educar.desktop.busquedalocal.domain.EtiquetaPersonalRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.EtiquetaRepository;
import com.sylatix.educar.desktop.busquedalocal.domain.ResultadoBusqueda;
import com.sylatix.educar.desktop.importador.domain.BaseEnMemoria;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Las busquedas de la biblioteca local, por los comandos que las usan, sobre
 * una base con tres recursos: 100 Fracciones (Primaria/Matematica, Actividad,
 * etiqueta fracciones), 200 Poemas (Secundaria/Lengua, Video, poesia) y 300
 * Juegos (Secundaria/Algebra, Video, fracciones); 100 y 200 en la carpeta
 * Favoritos y con la etiqueta personal "repasar". El perfil no tiene nivel
 * (test/resources/configuraciones.properties): las consultas con nivel se
 * llaman con el que les pasarian los comandos.
 */
public class BuscarRecursosTest {

	/**
	 * Recreated in `preparar` before every test and closed in `cerrar`, so no test sees another's
	 * changes.
	 */
	private BaseEnMemoria base;
	/**
	 * Built without an explicit id; tests read whatever id it has after `guardar` through
	 * `getId()`.
	 */
	private Portafolio favoritos;
	private EtiquetaPersonal repasar;

	@Before
	public void preparar() throws Exception {
		base = new BaseEnMemoria();
		// A null parent makes Primaria (1) and Secundaria (2) top-level areas; the themes 10, 20
		// and 21 hang under them.
		Tema primaria = tema(1L, "Primaria", null), secundaria = tema(2L, "Secundaria", null);
		Tema matematica = tema(10L, "Matematica", primaria), lengua = tema(20L, "Lengua", secundaria);
		Tema algebra = tema(21L, "Algebra", secundaria);
		// `armar` sets each named property to the value that follows it, here id 3 and description
		// Actividad.
		TipoEducativo actividad = base.armar(new TipoEducativo(), "id", 3L, "descripcion", "Actividad");
		TipoEducativo video = base.armar(new TipoEducativo(), "id", 4L, "descripcion", "Video");
		Etiqueta fracciones = base.armar(new Etiqueta(), "id", 9L, "descripcion", "fracciones");
		Etiqueta poesia = base.armar(new Etiqueta(), "id", 8L, "descripcion", "poesia");
		favoritos = base.armar(new Portafolio(), "descripcion", "Favoritos");
		repasar = base.armar(new EtiquetaPersonal(), "descripcion", "repasar");
		// The `recurso` helper uses the id as the import time in milliseconds, so 300 is the
		// newest and 100 the oldest.
		Recurso r100 = recurso(100, "Fracciones", "Actividad para quinto", actividad, fracciones, primaria, matematica);
		Recurso r200 = recurso(200, "Poemas", "Poesia", video, poesia, secundaria, lengua);
		Recurso r300 = recurso(300, "Juegos", "Juegos de ingenio", video, fracciones, secundaria, algebra);
		// Only 100 and 200 get the folder and the personal tag. Resource 300 has neither, which
		// the folder, personal tag and home page tests depend on.
		for (Recurso recurso : asList(r100, r200)) {
			recurso.getPortafolios().add(favoritos);
			recurso.getEtiquetasPersonales().add(repasar);
		}
		// The files and classes are dated 1 and 2 ms, so in newest-first listings "Foto del acto"
		// and "Clase de poesia" come first.
		base.guardar(primaria, secundaria, matematica, lengua, algebra, actividad, video, fracciones, poesia,
				favoritos, repasar, r100, r200, r300,
				base.armar(new Archivo(), "titulo", "Fracciones impresas", "nombre", "fracciones.pdf", "fecha", new Date(1)),
				base.armar(new Archivo(), "titulo", "Foto del acto", "nombre", "acto.jpg", "fecha", new Date(2)),
				base.armar(new Clase(), "titulo", "Clase de fracciones", "fecha", new Date(1)),
				base.armar(new Clase(), "titulo", "Clase de poesia", "fecha", new Date(2)));
	}

	@After
	public void cerrar() {
		// Runs after every test, including failed ones, so each base is closed.
		base.cerrar();
	}

	@Test
	public void buscaPorArea() throws Exception {
		// The area id goes in as the string "2". Secundaria holds 200 (Lengua) and 300 (Algebra),
		// and the order 300, 200 is asserted because `lista` keeps it. The areas returned are both
		// top-level ones.
		ResultadoBusqueda resultado = base.armar(new BuscarRecursosPorAreaCommand(), "areaId", "2").execute();
		assertEquals(asList(300L, 200L), lista(resultado.getRecursos(), Recurso::getId));
		assertEquals(asList(1L, 2L), lista(resultado.getAreas(), Tema::getId));
		assertEquals("Recursos de Secundaria", resultado.getTituloResultado());
	}

	@Test
	public void buscaPorCarpetaYAsignaUnaCarpetaNueva() throws Exception {
		// `ids` sorts, because a folder query guarantees no order.
		assertEquals(asList(100L, 200L), ids(porCarpeta(favoritos.getId()).getRecursos()));

		// No folder is named "Para el lunes" before this call, so the expected outcome is a new
		// folder holding only resource 300.
		base.armar(new AsignarCarpetaCommand(), "id", 300L, "nombreCarpetaSalvar", "Para el lunes").execute();
		base.releer();
		Portafolio nueva = base.con(new CarpetaRepository()).getCarpetaPorNombre("Para el lunes");
		ResultadoBusqueda resultado = porCarpeta(nueva.getId());
		assertEquals(asList(300L), ids(resultado.getRecursos()));
		// The folder title is "Mis carpetas: " followed by the folder name.
		assertEquals("Mis carpetas: Para el lunes", resultado.getTituloResultado());
	}

	@Test
	public void buscaPorEtiqueta() throws Exception {
		// Tag 9 is "fracciones", which 100 and 300 carry. The order 100, 300 is asserted.
		ResultadoBusqueda resultado = base.armar(new BuscarRecursosPorEtiquetaCommand(), "idEtiqueta", 9L).execute();
		assertEquals(asList(100L, 300L), lista(resultado.getRecursos(), Recurso::getId));
		assertEquals("Recursos de fracciones", resultado.getTituloResultado());
		EtiquetaRepository etiquetas = base.con(new EtiquetaRepository());
		// The second argument limits the result to area 2, which drops resource 100 (Primaria).
		assertEquals(asList(300L), lista(etiquetas.getRecursosDeEtiqueta(9L, 2L), Recurso::getId));
	}

	@Test
	public void buscaCreaYBorraEtiquetasPersonales() throws Exception {
		// Fully qualified because the `BusquedaAvanzadaResult` imported at the top is a different
		// type from the local domain package.
		com.sylatix.educar.apidomain.api.BusquedaAvanzadaResult resultado = porEtiquetaPersonal(repasar.getId());
		assertEquals(asList(100L, 200L), lista(resultado.getRecurso(), Recurso::getId));
		assertEquals("Recursos de repasar", resultado.getTituloResultado());
		EtiquetaPersonalRepository personales = base.con(new EtiquetaPersonalRepository());
		// Area 2 keeps only 200 of the two resources tagged "repasar".
		assertEquals(asList(200L), lista(personales.getRecursosDeEtiquetaPersonal(repasar.getId(), 2L), Recurso::getId));

		// The tag text has surrounding spaces; the stored description is expected trimmed to "para
		// el lunes".
		CrearEtiquetaPersonalizadaCommand crear = base.armar(new CrearEtiquetaPersonalizadaCommand(), "idRecurso",
				300L, "nuevaEtiqueta", " para el lunes ");
		crear.execute();
		base.releer();
		Long nueva = crear.getEtiquetaPersonal().getId();
		assertEquals("para el lunes", personales.buscarEtiquetaPersonal(nueva).getDescripcion());
		assertEquals(asList(300L), lista(porEtiquetaPersonal(nueva).getRecurso(), Recurso::getId));

		// ningun otro recurso tiene la nueva: se borra; "repasar" la sigue teniendo Poemas
		base.armar(new BorrarEtiquetaPersonalizadaCommand(), "idEtiquetaPersonal", nueva, "idRecurso", 300L).execute();
		// Removing "repasar" from 100 leaves 200 still tagged, so the tag must survive.
		base.armar(new BorrarEtiquetaPersonalizadaCommand(), "idEtiquetaPersonal", repasar.getId(), "idRecurso", 100L)
				.execute();
		base.releer();
		// The new tag had no other resource, so after the removal it is expected to be gone from
		// the repository.
		assertNull(personales.buscarEtiquetaPersonal(nueva));
		assertEquals(asList(200L), lista(porEtiquetaPersonal(repasar.getId()).getRecurso(), Recurso::getId));
	}

	@Test
	public void busquedaAvanzadaConSusCantidades() throws Exception {
		// "Fraccion" finds 100 by its title and 300, whose title and description lack it but whose
		// tag is "fracciones". It also counts one file, "Fracciones impresas". The counters give
		// one resource per type (3 Actividad, 4 Video) and one per top-level area (1, 2).
		BusquedaAvanzadaResult resultado = busquedaAvanzada("Fraccion", null, null);
		assertEquals(asList(100L, 300L), ids(resultado.getRecurso()));
		assertEquals("{3=1, 4=1}", cantidades(resultado.getAmounts().getTiposRecursosEducativos()));
		assertEquals("{1=1, 2=1}", cantidades(resultado.getAmounts().getTemasCompletos()));
		assertEquals(Long.valueOf(1), resultado.getArchivosEncontrados());
		// The title keeps the HTML entity for the accented letter.
		assertEquals("Resultados de b&uacute;squeda para Fraccion", resultado.getTituloResultado());

		// Lower case still matches. Area 2 together with type 4 (Video) leaves only 300, and the
		// counters narrow to that resource's type 4 and its theme 21.
		resultado = busquedaAvanzada("fraccion", 2L, 4L);
		assertEquals(asList(300L), ids(resultado.getRecurso()));
		assertEquals("{4=1}", cantidades(resultado.getAmounts().getTiposRecursosEducativos()));
		assertEquals("{21=1}", cantidades(resultado.getAmounts().getTemasCompletos()));
		assertEquals(asList(2L), lista(resultado.getFiltrosTema(), Tema::getId));
		assertEquals("Video", resultado.getFiltroTipoEducativo().getDescripcion());
		assertEquals("Resultados de b&uacute;squeda para fraccion: Secundaria", resultado.getTituloResultado());
	}

	@Test
	public void inicioCuentaRecursosCarpetasArchivosYClases() throws Exception {
		// Built with no properties, so the home page covers every area.
		InicioCommand inicio = base.armar(new InicioCommand());
		ResultadoBusqueda resultado = inicio.execute();
		assertEquals(Long.valueOf(3), resultado.getCantidadRecursos());
		assertEquals(asList(1L, 2L), lista(resultado.getAreas(), Tema::getId));
		assertEquals(asList(3L, 4L), lista(resultado.getTiposEducativos(), TipoEducativo::getId));
		Set<Portafolio> carpetas = inicio.getResultadoCarpeta().getCarpetas();
		// Only Favoritos exists, holding 100 and 200.
		assertEquals(asList(100L, 200L), ids(carpetas.iterator().next().getListaRecursos()));
		// Both files and both classes created in `preparar` are counted.
		assertEquals(asList(2L, 2L), asList(inicio.getArchivosDeUsuario(), inicio.getClasesDeUsuario()));

		// Area 1 (Primaria) has one resource, 100.
		assertEquals(Long.valueOf(1), base.con(new BusquedaRecursoRepository()).getCantidadRecursos(1L));
		carpetas = base.con(new CarpetaRepository()).getCarpetas(2L);
		// For area 2, Favoritos shows only 200.
		assertEquals(asList(200L), ids(carpetas.iterator().next().getListaRecursos()));
		Object[] cantidad = base.con(new CarpetaRepository()).getCantPorCarpeta(favoritos.getId(), 2L).get(0);
		// Each row is folder id, name and resource count; in area 2 Favoritos counts one.
		assertEquals(asList(favoritos.getId(), "Favoritos", 1L), asList(cantidad));
	}

	@Test
	public void ultimosIncorporadosPrimeroLosMasRecientes() throws Exception {
		ResultadoBusqueda resultado = base.armar(new UltimosIncorporadosCommand()).execute();
		// Newest import first: 300, 200, 100, following the dates set in `recurso`.
		assertEquals(asList(300L, 200L, 100L), lista(resultado.getRecursos(), Recurso::getId));
		BusquedaRecursoRepository recursos = base.con(new BusquedaRecursoRepository());
		// The expected results are Secundaria's 300 and 200 newest first for arguments 0 and 2,
		// and only the newest, 300, for 1 and null.
		assertEquals(asList(300L, 200L), lista(recursos.ultimos(0, 2L), Recurso::getId));
		assertEquals(asList(300L), lista(recursos.ultimos(1, null), Recurso::getId));
	}

	@Test
	public void buscaClasesYArchivosDelUsuario() throws Exception {
		ClasesDeUsuarioCommand clases = base.armar(new ClasesDeUsuarioCommand(), "palabraABuscar", "FRACC");
		// "FRACC" matches "Clase de fracciones" regardless of letter case.
		assertEquals(asList("Clase de fracciones"), lista(clases.execute(), Clase::getTitulo));
		clases.setPalabraABuscar("");
		// An empty word lists every class, newest first.
		assertEquals(asList("Clase de poesia", "Clase de fracciones"), lista(clases.execute(), Clase::getTitulo));

		ArchivosDeUsuarioCommand archivos = base.armar(new ArchivosDeUsuarioCommand(), "palabraBuscada", "acto.jpg");
		// The search word here is a file name, "acto.jpg", and it finds the file titled "Foto del
		// acto".
		assertEquals(asList("Foto del acto"), lista(archivos.execute(), Archivo::getTitulo));
		archivos.setPalabraBuscada(null);
		// A null word lists every file, newest first.
		assertEquals(asList("Foto del acto", "Fracciones impresas"), lista(archivos.execute(), Archivo::getTitulo));
	}

	private ResultadoBusqueda porCarpeta(Long idCarpeta) throws Exception {
		return base.armar(new BuscarRecursosPorCarpetaCommand(), "idCarpeta", idCarpeta).execute();
	}

	private com.sylatix.educar.apidomain.api.BusquedaAvanzadaResult porEtiquetaPersonal(Long id) throws Exception {
		return base.armar(new BuscarRecursosPorEtiquetaPersonalCommand(), "etiquetaPersonalId", id).execute();
	}

	private BusquedaAvanzadaResult busquedaAvanzada(String palabra, Long temaId, Long tipoId) throws Exception {
		return base.armar(new BusquedaAvanzadaCommand(), "palabra", palabra, "temaId", temaId, "tipoEducativoId",
				tipoId).execute();
	}

	/**
	 * Keeps the collection's own iteration order, so it is used where the test asserts that order.
	 */
	private static <T> List<Object> lista(Collection<T> elementos, Function<T, Object> valor) {
		return elementos.stream().map(valor).collect(Collectors.toList());
	}

	/** Los ids de los recursos de una consulta sin orden, ordenados. */
	private static List<Long> ids(Collection<Recurso> recursos) {
		return recursos.stream().map(Recurso::getId).sorted().collect(Collectors.toList());
	}

	/** id=cantidad de cada contador, ordenados por id. */
	private static String cantidades(Set<? extends SpecificAmountCounter> contadores) {
		// `Long::sum` adds up counters that share an id, and the `TreeMap` sorts by id. Counters 4
		// and 3 with one each therefore print as "{3=1, 4=1}".
		return contadores.stream().collect(Collectors.toMap(SpecificAmountCounter::getId,
				SpecificAmountCounter::getCount, Long::sum, TreeMap::new)).toString();
	}

	/** Un recurso sin carpetas ni etiquetas personales; 300 es el mas reciente. */
	private Recurso recurso(long id, String titulo, String descripcion, TipoEducativo tipo, Etiqueta etiqueta,
			Tema... temas) throws Exception {
		// The mutable empty sets let `preparar` add folders and personal tags later. `new
		// Date(id)` turns id 300 into 300 ms, later than 100 and 200.
		return base.armar(new Recurso(), "id", id, "titulo", titulo, "descripcion", descripcion, "fechaImportacion",
				new Date(id), "tipoEducativo", tipo, "etiquetas", new HashSet<Etiqueta>(asList(etiqueta)), "temas",
				new HashSet<Tema>(asList(temas)), "portafolios", new HashSet<Portafolio>(), "etiquetasPersonales",
				new HashSet<EtiquetaPersonal>());
	}
}
